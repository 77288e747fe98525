/*
 * Writes crawl results to a French-locale Excel workbook of ten sheets, and reads the first sheet
 * of such a workbook back into the crawl session. The constructor builds one network record per
 * entry of the session's domain info cache into rows. setLinks supplies the crawled link records
 * and setOutputPath the target file, and both must be called before export. export creates every
 * sheet, then hands each one to a writer that first calls writeHeaders, which also rebuilds the
 * cell formats that writeCell and writeHighlightedCell use, and then writes data from row 1.
 * importFromExcel parses the raw sheet by the same column positions that writeRows uses and swaps
 * the result into the session's page list and table.
 */
package com.daldafen.linkqualityrater.tools;

import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.model.AdsenseIdComparator;
import com.daldafen.linkqualityrater.model.AnalyticsIdComparator;
import com.daldafen.linkqualityrater.model.BlockCComparator;
import com.daldafen.linkqualityrater.model.LinkRecord;
import com.daldafen.linkqualityrater.model.PageInfo;
import com.daldafen.linkqualityrater.model.ScoreComparator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jxl.Cell;
import jxl.CellView;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Colour;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public final class ExcelReport
{
    /**
     * Body cell style for writeCell. It stays null until writeHeaders runs, so each sheet writer
     * calls writeHeaders before it writes any data cell.
     */
    private WritableCellFormat cellFormat;
    
    private WritableCellFormat headerFormat;
    
    /**
     * Same font as cellFormat with a turquoise background; the network sheets use it to mark the
     * column named after that sheet.
     */
    private WritableCellFormat highlightFormat;
    
    /**
     * Path of the workbook that export writes, set by setOutputPath; export builds a File from it
     * with no check, so a null path makes new File throw NullPointerException.
     */
    private String outputPath;
    
    /**
     * Crawled link records given by setLinks, read by the raw, flagged, 404, filtered-words, note
     * and RCA sheets. writeNoteSheet calls sort on this same list, and only the RCA sheet is
     * written after that call.
     */
    private ArrayList links;
    
    /**
     * Network records built once in the constructor from the domain info cache. The three network
     * sheets call sort on this shared list in turn, each before walking it.
     */
    private ArrayList rows;
    
    /**
     * Headers for the raw sheet, one per column that writeRows fills and in the same order: 33
     * entries for columns 0 to 32. importFromExcel reads cells by these positions, so adding,
     * removing or moving an entry has to be matched in writeRows and in the import switch.
     */
    private String[] rawUrlHeaders = 
    { 
    	"URL", 
        "Contrôler manuellement ?", 
        "Note", 
        "Status", 
        "Méta robots", 
        "Langue", 
        "Title", 
        "Densité de mots-clés", 
        "Mots", 
        "Filtré dans URL", 
        "Filtré dans Page", 
        "Liens total", 
        "Sortants", 
        "RCA", 
        "Lien réciproque", 
        "---", 
        "Domaine", 
        "Tld", 
        "PageRank", 
        "---", 
        "---", 
        "Script", 
        "Ip", 
        "Pays (code)", 
        "BlockC", 
        "UA Analytics", 
        "ID AdSense", 
        "Qté AdSense", 
        "---", 
        "Publisher", 
        "Google WMT", 
        "Bing WMT", 
        "Pinterest Verify" 
    };
    
    /**
     * Headers for the flagged-URL sheet, which writes each URL next to a fixed Oui.
     */
    private String[] referenceHeaders = 
    { 
    	"URL", 
    	"---" };
    
    /**
     * Headers for the BlockC sheet; trackingHeaders holds the same six titles and serves both the
     * Analytics and AdSense sheets.
     */
    private String[] blockCHeaders = 
    { 
    	"URL", 
        "Ip", 
        "Pays (code)", 
        "BlockC", 
        "UA Analytics", 
        "ID AdSense"
    };
    
    private String[] trackingHeaders = 
    { 
    	"URL", 
        "Ip", 
        "Pays (code)", 
        "BlockC", 
        "UA Analytics", 
        "ID AdSense"
    };
    
    private String[] statusHeaders = 
    { 
    	"URL", 
    	"Status" 
    };
    
    private String[] filteredWordsHeaders = 
    { 
    	"URL", 
        "Filtré dans URL", 
        "Filtré dans Page" 
    };
    
    private String[] noteHeaders = 
    { 
    	"URL", 
        "Contrôler manuellement ?", 
        "Note" 
    };
    
    /**
     * Order matches writeRcaSheet: RCA text, then the outbound count, then the total link count.
     */
    private String[] rcaHeaders = 
    { 
    	"URL", 
    	"RCA", 
    	"Sortants", 
    	"Liens total" 
    };
	
	/**
	 * Headers for the anchor sheet: anchor text, its count and its share of all counts.
	 */
	private String[] anchorHeaders = 
	{ 
		"Ancre", 
		"Nombre", 
		"Pourcentage" 
	};
    
    /**
     * Session that supplies the domain info cache to the constructor and the sorted anchor counts
     * to writeAnchorSheet.
     */
    private CrawlSession controller;
    
    /**
     * Copies the domain, IP, BlockC, tracking IDs and country of each cached domain entry into a
     * new LinkRecord. No URL is set, so the network sheets put the domain in their URL column. An
     * empty cache leaves rows empty, and the three network sheets then hold only their headers.
     */
    public ExcelReport( CrawlSession controller )
    {
        this.controller = controller;
        // rows is filled here, so it already exists when export runs, whatever the setters did.
        this.rows = new ArrayList();
        // one record per known page, used by the BlockC / Analytics / AdSense network sheets
        for ( Map.Entry<String, PageInfo> entry : controller.getDomainInfoCache().entrySet() )
        {
            LinkRecord rec = new LinkRecord();
            rec.setDomain( entry.getValue().getDomain() );
            rec.setIp( entry.getValue().getIp() );
            rec.setBlockC( entry.getValue().getBlockC() );
            rec.setAnalyticsId( entry.getValue().getAnalyticsId() );
            rec.setAdsenseId( entry.getValue().getAdsenseId() );
            rec.setCountryCode( entry.getValue().getCountryCode() );
            rec.setCountryName( entry.getValue().getCountryName() );
            this.rows.add( rec );
        }
        System.out.println( "instance de ExcelTools" );
    }
    
    /**
     * Writes one text cell in the body style and turns on autosize for its column on every call.
     * cellFormat must already have been set by writeHeaders for the current sheet.
     */
    private void writeCell( WritableSheet sheet, int colNum, int rowNum, String value ) throws WriteException
    {
        Label cell = new Label( colNum, rowNum, value, this.cellFormat );
        CellView cellView = sheet.getColumnView( colNum );
        cellView.setAutosize( true );
        sheet.setColumnView( colNum, cellView );
        sheet.addCell( cell );
    }
    
    /**
     * Same steps as writeCell but in the turquoise style, used for the column that names a network
     * sheet.
     */
    private void writeHighlightedCell( WritableSheet sheet, int colNum, int rowNum, String value ) throws WriteException
    {
        Label cell = new Label( colNum, rowNum, value, this.highlightFormat );
        CellView cellView = sheet.getColumnView( colNum );
        cellView.setAutosize( true );
        sheet.setColumnView( colNum, cellView );
        sheet.addCell( cell );
    }
    
    /**
     * Rebuilds all three formats for each sheet, then writes the headers in bold, with wrapping,
     * across row 0 from column 0 upward. A WriteException here is printed and not rethrown, so
     * export moves on to the sheet's data rows.
     */
    private void writeHeaders( WritableSheet sheet, String[] headers )
    {
        WritableFont arial11pt = new WritableFont( WritableFont.ARIAL, 11 );
        this.cellFormat = new WritableCellFormat( arial11pt );
        this.highlightFormat = new WritableCellFormat( arial11pt );
        try
        {
            this.cellFormat.setWrap( false );
            this.highlightFormat.setWrap( false );
            this.highlightFormat.setBackground( Colour.TURQUOISE );
            WritableFont arial11ptBold = new WritableFont( WritableFont.ARIAL, 11, WritableFont.BOLD, false );
            this.headerFormat = new WritableCellFormat( arial11ptBold );
            this.headerFormat.setWrap( true );
            CellView cv = new CellView();
            cv.setFormat( this.cellFormat );
            cv.setFormat( this.headerFormat );
            cv.setAutosize( true );
            
            int col = 0;
            for ( String header : headers )
            {
                Label headerLabel = new Label( col, 0, header, this.headerFormat );
                sheet.addCell( headerLabel );
                col++;
            }
        }
        catch ( WriteException e )
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Writes one row per LinkRecord from row 1 down, with columns 0 to 32 in the order of
     * rawUrlHeaders. Numbers and booleans go through String.valueOf, so a score of 42 becomes the
     * text 42 and a reciprocal flag becomes true or false, which are the forms importFromExcel
     * parses back. An empty list leaves only the header row.
     */
    private void writeRows( WritableSheet sheet, ArrayList list ) throws WriteException
    {
        int currentRow = 1;
        for ( Iterator it = list.iterator(); it.hasNext();)
        {
        	// Each element must be a LinkRecord, otherwise the cast throws ClassCastException,
        	// which export does not catch.
        	LinkRecord rec = ( LinkRecord ) it.next();
            writeCell( sheet, 0, currentRow, rec.getUrl() );
            writeCell( sheet, 1, currentRow, rec.getManualControlReason() );
            writeCell( sheet, 2, currentRow, String.valueOf( rec.getScore() ) );
            writeCell( sheet, 3, currentRow, rec.getHttpStatus() );
            writeCell( sheet, 4, currentRow, rec.getMetaRobots() );
            writeCell( sheet, 5, currentRow, rec.getLanguage() );
            writeCell( sheet, 6, currentRow, rec.getPageTitle() );
            writeCell( sheet, 7, currentRow, rec.getKeywordDensity() );
            writeCell( sheet, 8, currentRow, rec.getWordCountText() );
            writeCell( sheet, 9, currentRow, rec.getUrlWords() );
            writeCell( sheet, 10, currentRow, rec.getPageWords() );
            writeCell( sheet, 11, currentRow, String.valueOf( rec.getLinkCount() ) );
            writeCell( sheet, 12, currentRow, String.valueOf( rec.getOutboundLinkCount() ) );
            writeCell( sheet, 13, currentRow, rec.getRcaPercent() );
            writeCell( sheet, 14, currentRow, String.valueOf( rec.isReciprocal() ) );
            // Column 15 holds the flag as true or false; the import's case 15 reads it back by the
            // same position.
            writeCell( sheet, 15, currentRow, String.valueOf( rec.isFlagged() ) );
            writeCell( sheet, 16, currentRow, rec.getDomain() );
            writeCell( sheet, 17, currentRow, rec.getTld() );
            writeCell( sheet, 18, currentRow, rec.getPageRank() );
            writeCell( sheet, 19, currentRow, rec.getEmail() );
            writeCell( sheet, 20, currentRow, rec.getContact() );
            writeCell( sheet, 21, currentRow, rec.getScript() );
            writeCell( sheet, 22, currentRow, rec.getIp() );
            // Written as country name, a space, then country code. The import splits this cell at
            // its last space.
            writeCell( sheet, 23, currentRow, rec.getCountryName() + " " + rec.getCountryCode() );
            writeCell( sheet, 24, currentRow, rec.getBlockC() );
            writeCell( sheet, 25, currentRow, rec.getAnalyticsId() );
            writeCell( sheet, 26, currentRow, rec.getAdsenseId() );
            writeCell( sheet, 27, currentRow, String.valueOf( rec.getAdsenseCount() ) );
            writeCell( sheet, 28, currentRow, rec.getAuthor() );
            writeCell( sheet, 29, currentRow, rec.getGooglePlusPublisher() );
            writeCell( sheet, 30, currentRow, rec.getGoogleWmtCode() );
            writeCell( sheet, 31, currentRow, rec.getBingVerifyCode() );
            writeCell( sheet, 32, currentRow, rec.getPinterestVerifyCode() );
            currentRow++;
        }
    }
    
    /**
     * Builds the whole report in one pass. All ten sheets are created first so each can be fetched
     * by index, each is filled by its writer, and workbook.write then puts the data in the file
     * before close. Writer order matters: writeNoteSheet calls sort on links, which only the RCA
     * sheet sees afterwards, and the three network writers call sort on rows one after another.
     */
    public final void export()
    {
        File rawFile = new File( this.outputPath );
        WorkbookSettings ws = new WorkbookSettings();
        // French locale for the workbook, in line with the French sheet names and headers.
        ws.setLocale( new Locale( "fr", "FR" ) );
        try
        {
            WritableWorkbook workbook = Workbook.createWorkbook( rawFile, ws );
            workbook.createSheet( "Données URL brutes", 0 );
            workbook.createSheet( "---", 1 );
            workbook.createSheet( "Réseaux - BlockC", 2 );
            workbook.createSheet( "Réseaux - Analytics", 3 );
            workbook.createSheet( "Réseaux - AdSense", 4 );
            workbook.createSheet( "404, 5xx", 5 );
            workbook.createSheet( "Mots filtrés", 6 );
            workbook.createSheet( "Note", 7 );
            workbook.createSheet( "RCA", 8 );
            workbook.createSheet( "Ancres", 9 );
            // Sheets are fetched back by the indices given at creation, from 0 for raw data to 9
            // for anchors.
            WritableSheet rawUrlData = workbook.getSheet( 0 );
            writeHeaders( rawUrlData, this.rawUrlHeaders );
            writeRows( rawUrlData, this.links );
            WritableSheet flaggedUrls = workbook.getSheet( 1 );
            writeFlaggedSheet( flaggedUrls );
            WritableSheet blockCNetworks = workbook.getSheet( 2 );
            writeBlockCSheet( blockCNetworks );
            WritableSheet analytics = workbook.getSheet( 3 );
            writeAnalyticsSheet( analytics );
            WritableSheet adSense = workbook.getSheet( 4 );
            writeAdSenseSheet( adSense );
            WritableSheet errors404 = workbook.getSheet( 5 );
            write404Sheet( errors404 );
            WritableSheet filteredWords = workbook.getSheet(6);
            writeFilteredWordsSheet( filteredWords );
            WritableSheet noteSheet = workbook.getSheet(7);
            writeNoteSheet( noteSheet );
            WritableSheet rcaSheet = workbook.getSheet(8);
            writeRcaSheet( rcaSheet );
            WritableSheet anchorSheet = workbook.getSheet(9);
            writeAnchorSheet( anchorSheet );
            workbook.write();
            workbook.close();
        }
        catch (FileNotFoundException e) {
        	// This catch must come before the IOException one because FileNotFoundException is a
        	// subclass of it. It prints a message saying another program is using the file instead
        	// of a stack trace.
        	System.out.println("Le processus ne peut pas accéder au fichier car ce fichier est utilisé par un autre programme");
		}
        catch ( IOException e)
        {
            e.printStackTrace();
        }
        catch ( WriteException e )
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Lists only records whose flag is true, with Oui beside each URL. row advances only on a
     * match, so the listed rows stay next to each other from row 1.
     */
    private void writeFlaggedSheet( WritableSheet sheet ) throws WriteException
    {
        writeHeaders( sheet, this.referenceHeaders );
        int row = 1;
        for ( Iterator it = this.links.iterator(); it.hasNext();)
        {
        	LinkRecord rec = ( LinkRecord ) it.next();
            if ( rec.isFlagged() )
            {
                writeCell( sheet, 0, row, rec.getUrl() );
                writeCell( sheet, 1, row, "Oui" );
                row++;
            }
        }
    }
    
    /**
     * Calls sort on rows with BlockCComparator, then writes one row per record whose BlockC is not
     * null, with the BlockC column highlighted. Records without a BlockC are skipped without using
     * a row number, so no blank rows appear.
     */
    private void writeBlockCSheet( WritableSheet sheet ) throws WriteException
    {
        writeHeaders( sheet, this.blockCHeaders );
        BlockCComparator blockCComparator = new BlockCComparator();
        blockCComparator.sort( rows );
        int rowNumber = 1;
        for ( Iterator it = rows.iterator(); it.hasNext();)
        {
            LinkRecord rec = ( LinkRecord ) it.next();
            if ( rec.getBlockC() != null )
            {
                writeCell( sheet, 0, rowNumber, rec.getDomain() );
                writeCell( sheet, 1, rowNumber, rec.getIp() );
                writeCell( sheet, 2, rowNumber, rec.getCountryName() + " " + rec.getCountryCode() );
                writeHighlightedCell( sheet, 3, rowNumber, rec.getBlockC() );
                writeCell( sheet, 4, rowNumber, rec.getAnalyticsId() );
                writeCell( sheet, 5, rowNumber, rec.getAdsenseId() );
                rowNumber++;
            }
        }
    }
    
    /**
     * Same layout as writeBlockCSheet, but it skips records with no Analytics ID and highlights
     * column 4. It calls sort on the same rows list again, with its own comparator, before
     * iterating.
     */
    private void writeAnalyticsSheet( WritableSheet sheet ) throws WriteException
    {
        writeHeaders( sheet, this.trackingHeaders );
        AnalyticsIdComparator analyticsComparator = new AnalyticsIdComparator();
        analyticsComparator.sort( rows );
        int rowNumber = 1;
        for ( Iterator it = rows.iterator(); it.hasNext();)
        {
            LinkRecord rec = ( LinkRecord ) it.next();
            if ( rec.getAnalyticsId() != null )
            {
                writeCell( sheet, 0, rowNumber, rec.getDomain() );
                writeCell( sheet, 1, rowNumber, rec.getIp() );
                writeCell( sheet, 2, rowNumber, rec.getCountryName() + " " + rec.getCountryCode() );
                writeCell( sheet, 3, rowNumber, rec.getBlockC() );
                writeHighlightedCell( sheet, 4, rowNumber, rec.getAnalyticsId() );
                writeCell( sheet, 5, rowNumber, rec.getAdsenseId() );
                rowNumber++;
            }
        }
    }
    
    /**
     * Same layout again: it calls sort on rows with AdsenseIdComparator, skips records with no
     * AdSense ID and highlights column 5.
     */
    private void writeAdSenseSheet( WritableSheet sheet ) throws WriteException
    {
        writeHeaders( sheet, this.trackingHeaders );
        AdsenseIdComparator adsenseComparator = new AdsenseIdComparator();
        adsenseComparator.sort( rows );
        int rowNumber = 1;
        for ( Iterator it = rows.iterator(); it.hasNext();)
        {
        	LinkRecord rec = ( LinkRecord ) it.next();
            if ( rec.getAdsenseId() != null )
            {
                writeCell( sheet, 0, rowNumber, rec.getDomain() );
                writeCell( sheet, 1, rowNumber, rec.getIp() );
                writeCell( sheet, 2, rowNumber, rec.getCountryName() + " " + rec.getCountryCode() );
                writeCell( sheet, 3, rowNumber, rec.getBlockC() );
                writeCell( sheet, 4, rowNumber, rec.getAnalyticsId() );
                writeHighlightedCell( sheet, 5, rowNumber, rec.getAdsenseId() );
                rowNumber++;
            }
        }
    }
    
    /**
     * Keeps a record when its status text starts with 5 or is exactly 404. So 503 and 500 are
     * listed while 403 and 301 are not, and a null status is skipped before startsWith could be
     * called on it.
     */
    private void write404Sheet( WritableSheet sheet ) throws WriteException
    {
        writeHeaders( sheet, this.statusHeaders );
        int rowNumber = 1;
        for ( Iterator it = this.links.iterator(); it.hasNext();)
        {
        	LinkRecord rec = ( LinkRecord ) it.next();
            if ( rec.getHttpStatus() != null && ( rec.getHttpStatus().startsWith( "5" ) || "404".equals( rec.getHttpStatus() ) ) )
            {
                writeCell( sheet, 0, rowNumber, rec.getUrl() );
                writeCell( sheet, 1, rowNumber, rec.getHttpStatus() );
                rowNumber++;
            }
        }
    }
    
    /**
     * Keeps a record when at least one of its two filtered-word fields is non-null, so a page
     * filtered only in its URL still gets a row.
     */
    private void writeFilteredWordsSheet( WritableSheet sheet ) throws WriteException
    {
        writeHeaders( sheet, this.filteredWordsHeaders );
        int rowNumber = 1;
        for ( Iterator it = this.links.iterator(); it.hasNext();)
        {
        	LinkRecord rec = ( LinkRecord ) it.next();
            if ( rec.getUrlWords() != null || rec.getPageWords() != null )
            {
                writeCell( sheet, 0, rowNumber, rec.getUrl() );
                writeCell( sheet, 1, rowNumber, rec.getUrlWords() );
                writeCell( sheet, 2, rowNumber, rec.getPageWords() );
                rowNumber++;
            }
        }
    }
    
    /**
     * Writes every link with no filter, after calling sort on links with ScoreComparator. links is
     * the same list that the raw sheet and the other link sheets read, and export calls this after
     * all of them except writeRcaSheet.
     */
    private void writeNoteSheet( WritableSheet sheet ) throws WriteException
    {
        writeHeaders( sheet, this.noteHeaders );
        ScoreComparator scoreComparator = new ScoreComparator();
        scoreComparator.sort( this.links );
        int rowNumber = 1;
        for ( Iterator it = links.iterator(); it.hasNext();)
        {
        	LinkRecord rec = ( LinkRecord ) it.next();
            writeCell( sheet, 0, rowNumber, rec.getUrl() );
            writeCell( sheet, 1, rowNumber, rec.getManualControlReason() );
            writeCell( sheet, 2, rowNumber, String.valueOf( rec.getScore() ) );
            rowNumber++;
        }
    }
    
    /**
     * Writes every link in the order links has after writeNoteSheet's sort call, with RCA text,
     * outbound count and total link count.
     */
    private void writeRcaSheet( WritableSheet sheet ) throws WriteException
    {
        writeHeaders( sheet, this.rcaHeaders );
        int rowNumber = 1;
        for ( Iterator it = this.links.iterator(); it.hasNext();)
        {
        	LinkRecord rec = ( LinkRecord ) it.next();
            writeCell( sheet, 0, rowNumber, rec.getUrl() );
            writeCell( sheet, 1, rowNumber, rec.getRcaPercent() );
            writeCell( sheet, 2, rowNumber, String.valueOf( rec.getOutboundLinkCount() ) );
            writeCell( sheet, 3, rowNumber, String.valueOf( rec.getLinkCount() ) );
            rowNumber++;
        }
    }
    
    /**
     * Takes the anchor counts from the session already sorted, sums them in a first pass, then
     * writes each anchor with its count and integer share of the sum in a second pass. An empty
     * list writes only the headers and never reaches the division. Shares are truncated, so they
     * can add up to less than 100: counts 2 and 1 give 66 % and 33 %, 99 % in all.
     */
    private void writeAnchorSheet ( WritableSheet sheet ) throws WriteException
    {
    	writeHeaders( sheet, this.anchorHeaders );
    	int rowNumber = 1;
	    List<Map.Entry<String, Integer>> sortedAnchors = this.controller.getSortedAnchorCounts();
	    int total = 0;
	    for (Map.Entry<String, Integer> entry : sortedAnchors) {
	    	total += entry.getValue();
	    }
	    for (Map.Entry<String, Integer> entry : sortedAnchors) {
	    	writeCell( sheet, 0, rowNumber, entry.getKey() );
            writeCell( sheet, 1, rowNumber, entry.getValue() + "" );
       		// Percentage is the entry's count times 100 divided by the total count of all
       		// entries, in integer math. Multiplying first keeps small shares: count 1 over a total
       		// of 3 gives 100/3 = 33 %, where dividing first would give 0.
       		writeCell( sheet, 2, rowNumber, ((entry.getValue()*100/total)) + " %" );
            rowNumber++;
	    }
    }
    
    public final void setOutputPath( String outputPath )
    {
        this.outputPath = outputPath;
    }
    
    /**
     * Keeps a reference to the caller's list rather than a copy, so the sort call in
     * writeNoteSheet acts on that same list.
     */
    public final void setLinks( ArrayList links )
    {
        this.links = links;
    }
    
    /**
     * Reads sheet 0 of the workbook at path and turns each row after the header into a LinkRecord
     * by column position. Only after every row is parsed does it replace the session's pages, the
     * table rows and the progress bar maximum. A BiffException or IOException is printed and
     * leaves the session as it was. A non-numeric cell in column 2, 11, 12 or 27 makes
     * Integer.parseInt throw NumberFormatException, which is not caught, and that too happens
     * before the session is touched.
     */
    public static void importFromExcel( CrawlSession controller, String path )
    {
        ArrayList pageList = null;
        File inputWorkbook = new File( path );
        try
        {
            Workbook w = Workbook.getWorkbook( inputWorkbook );
            Sheet sheet = w.getSheet( 0 );
            pageList = new ArrayList();
            // columns follow the layout written by writeRows
            for ( int j = 1; j < sheet.getRows(); j++ )
            {
                // Row 0 holds the headers, so data starts at row 1. A sheet with only headers
                // yields an empty list, which still replaces the pages.
                LinkRecord rec = new LinkRecord();
                // Columns are visited by index up to the sheet's own width. A narrower sheet
                // leaves the later fields unset, and any column past 32 falls to the default case
                // and is ignored.
                for ( int i = 0; i < sheet.getColumns(); i++ )
                {
                    Cell cell = sheet.getCell( i, j );
                    // Set again for every cell, so each imported record ends with manual check off
                    // whatever the sheet holds.
                    rec.setManualCheck( false );
                    switch (i)
                    {
                    default: 
                    	break;
                    case 0: 
                    	rec.setUrl( cell.getContents() );
                        break;
                    case 1: 
                    	rec.setManualControlReason( cell.getContents() );
                        break;
                    case 2: 
                    	rec.setScore( Integer.parseInt( cell.getContents() ) );
                        break;
                    case 3: 
                    	rec.setHttpStatus( cell.getContents() );
                        break;
                    case 4: 
                    	rec.setMetaRobots( cell.getContents() );
                        break;
                    case 5: 
                    	rec.setLanguage( cell.getContents() );
                        break;
                    case 6: 
                    	rec.setPageTitle( cell.getContents() );
                        break;
                    case 7: 
                    	rec.setKeywordDensity( cell.getContents() );
                        break;
                    case 8: 
                    	rec.setWordCountText( cell.getContents() );
                        break;
                    case 9: 
                    	rec.addUrlWord( cell.getContents() );
                        break;
                    case 10: 
                    	rec.addPageWord( cell.getContents() );
                        break;
                    case 11: 
                    	rec.setLinkCount( Integer.parseInt( cell.getContents() ) );
                        break;
                    case 12: 
                    	rec.setOutboundLinkCount( Integer.parseInt( cell.getContents() ) );
                        break;
                    case 13: 
                    	// The percentage is kept as an anchor code length over a total of 100.
                    	rec.setAnchorCodeLength( Tools.extractNumber( cell.getContents() ) );
                    	rec.setHtmlLength( 100 );
                        break;
                    case 14: 
                    	// Only the exact text true gives true, which is what String.valueOf writes
                    	// for a true boolean; TRUE or Oui read as false.
                    	if ( "true".equals( cell.getContents() ) )
                            rec.setReciprocal( true );
                        else
                            rec.setReciprocal( false );
                        break;
                    case 15: 
                    	if ( "true".equals( cell.getContents() ) )
                            rec.setFlagged( true );
                        else
                            rec.setFlagged( false );
                        break;
                    case 16: 
                    	rec.setDomain( cell.getContents() );
                        break;
                    case 17: 
                    	rec.setTld( cell.getContents() );
                        break;
                    case 18: 
                    	rec.setPageRank( Tools.extractNumber( cell.getContents() ) );
                        break;
                    case 19: 
                    	rec.setEmail( cell.getContents() );
                        break;
                    case 20: 
                    	rec.setContact( cell.getContents() );
                        break;
                    case 21: 
                    	rec.setScript( cell.getContents() );
                        break;
                    case 22: 
                    	rec.setIp( cell.getContents() );
                        break;
                    case 23: 
                    	// The code follows the last space; the name, which may hold spaces, comes
                    	// before it. Export always writes that space.
                    	String country = cell.getContents();
                        // Worked case: France FR gives name France and code FR, and United States
                        // US gives United States and US. A cell with no space makes lastIndexOf
                        // return -1, and substring(0, -1) then throws
                        // StringIndexOutOfBoundsException, which is not caught.
                        rec.setCountryName( country.substring( 0, country.lastIndexOf( ' ' ) ) );
                        rec.setCountryCode( country.substring( country.lastIndexOf( ' ' ) + 1 ) );
                        break;
                    case 24: 
                    	rec.setBlockC( cell.getContents() );
                        break;
                    case 25: 
                    	rec.setAnalyticsId( cell.getContents() );
                        break;
                    case 26: 
                    	rec.setAdsenseId( cell.getContents() );
                        break;
                    case 27: 
                    	rec.setAdsenseCount( Integer.parseInt( cell.getContents() ) );
                        break;
                    case 28: 
                    	rec.setAuthor( cell.getContents() );
                        break;
                    case 29: 
                    	rec.setGooglePlusPublisher( cell.getContents() );
                        break;
                    case 30: 
                    	rec.setGoogleWmtCode( cell.getContents() );
                        break;
                    case 31: 
                    	rec.setBingVerifyCode( cell.getContents() );
                        break;
                    case 32: 
                    	rec.setPinterestVerifyCode( cell.getContents() );
                    }
                }
                pageList.add( rec );
            }
            // clear empties the old list before the reference is swapped, so any other holder of
            // that list sees it empty. The new list then backs both the session and the table
            // model.
            controller.pages.clear();
            controller.pages = pageList;
            controller.pageTableModel.setRows( pageList );
            // Maximum equals the number of imported pages; for example, 120 rows below the header
            // give a maximum of 120.
            controller.ui.getProgressBar().setMaximum( controller.pages.size() );
            // Fired last, so the table redraws from rows that are already in place.
            controller.pageTableModel.fireTableDataChanged();
        }
        catch ( BiffException e )
        {
            e.printStackTrace();
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
    }
}
