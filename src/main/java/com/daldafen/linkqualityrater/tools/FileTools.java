/*
 * Moves link-rating data between text files, URLs and the crawl session. The readers wrap a file
 * or stream in a BufferedReader and collect its lines into a list or set. On an I/O failure they
 * print the stack trace and return null. importLinks passes the first column of a comma-separated
 * file through readUniqueLines into session.pages, with a limit per domain and in total, then
 * refreshes the page table. The exporters walk LinkRecord lists and write only records whose
 * manual-check flag is set; exportCsv quotes each value through writeCsvCell.
 */
package com.daldafen.linkqualityrater.tools;

import com.daldafen.linkqualityrater.controller.CrawlSession;
import com.daldafen.linkqualityrater.model.KeywordHit;
import com.daldafen.linkqualityrater.model.LinkRecord;
import com.daldafen.linkqualityrater.model.UrlComparator;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TreeSet;

public class FileTools {

    public FileTools() {
    }

    /**
     * Diagnostic entry point that prints every system property to standard output.
     */
    public static void main(String arg[]) {
        System.getProperties().list(System.out);

    }


    /**
     * Reads keyword hits from a stream.
     * Format :
     * <category>:<confidence>@<keyword1>:<occurrences>
     * with the following structure :<br>
     *  'category' 	: the keyword's category <br>
     *  'confidence' 	: the second value of the first part<br>
     *  'word' 	: the actual keyword found<br>
     *  'occurrences' : how many times it was found in the text<br>
     * @return an {@link ArrayList} containing the list of found keywords.
     */
    public static List readKeywordHits(String fileName, InputStream inpStr) {

        BufferedReader bInp = null;
        try {
            // Splits each line on '@' and then each half on ':', so 'sport:80@goal:3' gives
            // category sport, percentage string 80, term goal and 3 occurrences. Any further
            // tokens in either half are ignored. A line missing a part throws
            // NoSuchElementException, and a non-numeric count throws NumberFormatException;
            // neither is caught here.
            ArrayList res = new ArrayList();
            StringTokenizer stToks;
            String line;

            // A null stream leaves bInp null, so the method returns an empty list rather than
            // null.
            if (inpStr != null) {
                bInp = new BufferedReader(new InputStreamReader(inpStr));
            }

            if (bInp != null) {
                while ( (line = bInp.readLine()) != null) {
                    KeywordHit acKeyword = new KeywordHit();
                    stToks = new StringTokenizer(line, "@");
                    StringTokenizer categoryToks = new StringTokenizer(stToks.nextToken(), ":");
                    acKeyword.setCategory(categoryToks.nextToken());
                    acKeyword.setPercentage(categoryToks.nextToken());
                    StringTokenizer termToks = new StringTokenizer(stToks.nextToken(), ":");
                    acKeyword.setTerm(termToks.nextToken());
                    acKeyword.setOccurrences(Integer.parseInt(termToks.nextToken()));
                    res.add(acKeyword);
                }
                bInp.close();
            }
            return res;
        }
        catch (FileNotFoundException fnf) {
            // in case it doesn't find the file
            fnf.printStackTrace();
        }
        catch (IOException ex) {
            // in case there is a problem while reading
            ex.printStackTrace();
        }
        // Reached only after an IOException, so callers get null for a read failure and an empty
        // list for a null stream.
        return null;
    }

    /**
     * Opens the URL as a stream and returns its sorted, de-duplicated first-column values; a
     * malformed URL or a failed connection gives null.
     */
    public static List readLinesFromUrl(String fileUrl) {
        try {
            return FileTools.readUniqueLines(null, new URL(fileUrl).openStream());
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * When both sources are given, the stream's reader is assigned last and is the one read; with
     * neither source the result is an empty list.
     */
    private static List readUniqueLines(String fName, InputStream inpStr) {

        BufferedReader bInp;
        try {
            bInp = null;
            String line;
            // The TreeSet drops duplicate lines and keeps the rest in natural String order, which
            // becomes the order of the returned list.
            TreeSet uniqueRes = new TreeSet();
            if (fName != null) {
                bInp = new BufferedReader(new FileReader(fName));
            }

            if (inpStr != null) {
                bInp = new BufferedReader(new InputStreamReader(inpStr));
            }
            if (bInp != null) {
                while ( (line = bInp.readLine()) != null) {
                    // skip header line
                    if (line.startsWith("Links,First") || line.startsWith("Liens,Date")) {
                        continue;
                    }
                    // Keeps only the first column, so '"example.org/a",12,x' becomes
                    // '"example.org/a"' here and 'example.org/a' once the quotes are removed
                    // below.
                    if (line.contains(",")) {
                        line = line.replaceFirst(",.*", "");
                    }
                    if (line.contains("\"")) {
                        line = line.replace("\"", "");
                    }
                    uniqueRes.add(line);
                }
                bInp.close();
            }
            List res = new ArrayList(uniqueRes);
            return res;
        }
        catch (FileNotFoundException fnf) {
            // in case it doesn't find the file
            fnf.printStackTrace();
        }
        catch (IOException ex) {
            // in case there is a problem while reading
            ex.printStackTrace();
        }
        return null;

    }

    /**
     * Appends one LinkRecord to session.pages for each accepted entry of the file, allowing at
     * most 25 per domain and 500 in total.
     */
    public static void importLinks(CrawlSession session, String fName,
                                   boolean domainOnly) {
        List inpList;
        int domainLc = 0, newImportLc=0;
        session.resetUi();
        inpList = FileTools.readUniqueLines(fName, null);
        System.out.println("\nEl fichero contiene " + inpList.size());
        for (Object line : inpList) {
            String url = (String) line;
            // After 500 imports the remaining entries are still iterated but skipped.
            if (domainLc > 499) {
                continue;
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            // A NoSuchElementException raised while handling an entry skips only that entry.
            try {
                if (url.length() < 10) {
                    continue;
                }
                String domain = CrawlTools.getDomainFromUrl(url);
                int dc;
                // Check if we have already too many links from this domain
                if (session.getDomainUrlCounts().containsKey(domain)) {
                    dc = session.getDomainUrlCounts().get(domain);
                } else {
                    dc=0;
                }
                // For a new domain dc is 0, and both this put and the one below store 1. The count
                // then climbs to 25, and the 26th URL of that domain fails dc < 25 and is skipped.
                if (dc == 0) {
                    session.getDomainUrlCounts().put(domain, 1);
                }
                if (dc < 25) {
                    session.getDomainUrlCounts().put(domain, ++dc);
                    LinkRecord importedLink = new LinkRecord();
                    importedLink.setUrl(url);
                    session.pages.add(importedLink);
                    domainLc++;
                    newImportLc++;
                    // determine some additional crawl info of the url
                    try {
                        importedLink.setDomain(CrawlTools.getRegisteredDomain(domain));
                        importedLink.setTld(CrawlTools.getPublicSuffix(domain));
                    }
                    catch (IllegalArgumentException iae) {
                        importedLink.setDomain("");
                    }
                    catch (IllegalStateException e) {
                        importedLink.setDomain("");
                    }
                    catch (Exception u) {
                    }

                    importedLink.setSorter(new UrlComparator());

                }
            } catch (NoSuchElementException ne) {
            }
        }
        System.out.println("\nFin import. O linkset conten " + session.pages.size());
        // Clearing the counts makes the 25-per-domain limit apply within one call; counts already
        // in the map on entry still count toward it.
        session.getDomainUrlCounts().clear();
        session.ui.getMessagePanel().appendLine(newImportLc+" "+domainLc+" importées");

        // Notifies the page table model's listeners so the view re-reads session.pages.
        session.pageTableModel.fireTableDataChanged();
    }

    /**
     * Like readLinesFromUrl, but returns every distinct raw line, unsorted and with commas and
     * quotes kept; null on a malformed URL or an I/O error.
     */
    public static HashSet readLineSetFromUrl(String fileUrl) {
        try {
            return FileTools.readLineSet(null, new URL(fileUrl).openStream());
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Reads only from the stream; a null stream gives an empty set.
     */
    private static HashSet readLineSet(String fName, InputStream inpStr) {

        BufferedReader bInp;
        try {
            bInp = null;
            String line;
            HashSet uniqueRes = new HashSet();

            if (inpStr != null) {
                bInp = new BufferedReader(new InputStreamReader(inpStr));
            }

            if (bInp != null) {
                while ( (line = bInp.readLine()) != null) {
                    uniqueRes.add(line);
                }
                bInp.close();
            }
            return uniqueRes;
        }
        catch (FileNotFoundException fnf) {
            // in case it doesn't find the file
            fnf.printStackTrace();
        }
        catch (IOException ex) {
            // in case there is a problem while reading
            ex.printStackTrace();
        }
        return null;
    }

    public static ArrayList deduplicateByDomain(ArrayList curList) {
        HashSet domainsSet = new HashSet();
        ArrayList aList = new ArrayList();

        for (Object item : curList) {
            LinkRecord lr = (LinkRecord) item;
            domainsSet.add(CrawlTools.getDomainFromUrl(lr.getUrl()));
        System.out.println(domainsSet.size());
        }
        for(Object currDomain: domainsSet){
            String wsDomain = (String)currDomain;
            if(wsDomain==null)continue;
            LinkRecord cu = new LinkRecord();
            cu.setDomain(wsDomain);
            cu.setUrl("http://"+wsDomain);
            CrawlTools.toUrl(cu.getUrl());
            aList.add(cu);
        }
        return aList;        
    }

    /**
     * Exports the records marked for manual check as a tab separated file.
     * @param filename FileName on which results are stored.
     * @param ll the <code>List</code> of {@link LinkRecord} to export.
     */
    public static void exportCsv(String filename, List ll) {
        System.out.println(filename);
        try {
            FileWriter writer = new FileWriter(filename);

            // The 29 header names match the 29 cells written for each record below. Headers are
            // written unquoted, each followed by a tab, so every line ends with a tab.
            String[] headers = {
                "URL", "Risque", "Note", "Status", "Redirection", "Filtré dans URL",
                "Filtré dans Page", "", "Domaine", "PageRank", "Alexa Country Rank", "Alexa KW", "",
                "UA Analytics", "", "BlockC", "Ancre",
                "Cible", "Follow", "Title", "Liens", "Externes", "", "ID AdSense", "Nombre AdSense",
                "Author", "Publisher", "Contact email", "Contact URL"
            };
            for (int i = 0; i < headers.length; i++) {
                writer.append(headers[i]);
                writer.append("\t");
            }

            writer.append("\n");

            // Only records with the manual-check flag produce a row.
            for (Object obj1 : ll) {
                LinkRecord ac = (LinkRecord) obj1;
                if (ac.isManualCheck()) {
                    writeCsvCell(writer, ac.getUrl());
                    writeCsvCell(writer, ac.getManualControlReason());
                    writeCsvCell(writer, ac.getScore()+"");
                    writeCsvCell(writer, ac.getHttpStatus());
                    writeCsvCell(writer, ac.getRedirection());

                    writeCsvCell(writer, ac.getUrlWords());
                    writeCsvCell(writer, ac.getPageWords());
                    writeCsvCell(writer, ac.isFlagged()+"");

                    writeCsvCell(writer, ac.getDomain());
                    writeCsvCell(writer, ac.getPageRank());
                    writeCsvCell(writer, ac.getAlexaCountryRank());
                    writeCsvCell(writer, ac.getAlexaKeywords());
                    
                    writeCsvCell(writer, ac.getTld());
                    writeCsvCell(writer, ac.getAnalyticsId());
                    writeCsvCell(writer, ac.getIp());

                    writeCsvCell(writer, ac.getBlockC());
                    writeCsvCell(writer, ac.getLinksText());
                    writeCsvCell(writer, ac.getTarget());
                    writeCsvCell(writer, ac.getFollowStatus());
                    writeCsvCell(writer, ac.getPageTitle());

                    writeCsvCell(writer, ac.getLinkCount()+"");
                    writeCsvCell(writer, ac.getOutboundLinkCount()+"");
                    writeCsvCell(writer, ac.getRcaPercent());

                    writeCsvCell(writer, ac.getAdsenseId());
                    writeCsvCell(writer, ac.getAdsenseCount()+"");
                    writeCsvCell(writer, ac.getAuthor());
                    writeCsvCell(writer, ac.getGooglePlusPublisher());
                    writeCsvCell(writer, ac.getEmail());
                    writeCsvCell(writer, ac.getContact());

                    writer.append("\n");
                }
            }

            writer.flush();
            writer.close();
            System.out.println(writer.toString());
        } catch (IOException e) {
            // A failure opening the file or writing headers and line breaks ends the export here;
            // a failure writing a cell is handled inside writeCsvCell.
            e.printStackTrace();
        }
    }


    /**
     * Writes one double-quoted cell and then a tab. Tabs in the value are removed so they cannot
     * split the cell, and double quotes are doubled, so a"b, a tab and c becomes "a""bc". A null
     * value becomes an empty quoted cell. A write failure is only printed, so the rest of the row
     * is still written.
     */
    private static void writeCsvCell(FileWriter writer, String cell) {
        if (cell != null) {
            cell = cell.replaceAll("\t", "").replace("\"", "\"\"");
        }
        try {
            writer.append("\"").append(cell != null ? cell : "").append("\"").append("\t");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes a '#' comment line, then one 'domain:' line for each distinct domain among the
     * manual-check records, using the platform line separator. The HashSet gives no order, and a
     * null domain is written as 'domain:null'.
     */
    public static void writeDomainList(String fileName, ArrayList ll) {
        HashSet domSet = new HashSet();
        try {
            for (Object obj : ll) {
                LinkRecord ac = (LinkRecord) obj;
                if (ac.isManualCheck()) {
                    domSet.add("domain:" + ac.getDomain());
                }
            }
            FileWriter writer = new FileWriter(fileName);
            writer.append("# Whe haven't got any reponse to our removal requests from these ones");
            writer.append(System.getProperty("line.separator"));
            for (Object curDom : domSet) {
                writer.append((String) curDom);
                writer.append(System.getProperty("line.separator"));
            }
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a UTF-8 stream, saving the contents in a String, which is
     * returned. Exceptions are caught and handled internally.
     *
     * @return A <code>String</code> containing all lines of the stream
     *         concatenated without line separators, or null on error.
     * @param inpStr the stream to read.
     */
    public static String readStreamToString(InputStream inpStr) {
        BufferedReader bInp;
        try {
            // Decodes as UTF-8, while the other readers here use the platform default charset.
            // Since readLine strips line separators, 'a\nb' comes back as 'ab'.
            bInp = new BufferedReader(
                    new InputStreamReader(inpStr, Charset.forName("UTF-8")));

            StringBuilder strBfB = new StringBuilder();
            String line;

            while ( (line = bInp.readLine()) != null) {
                strBfB.append(line);
            }
            bInp.close();
            return strBfB.toString();
        }
        catch (FileNotFoundException fnf) {
            // in case it doesn't find the file
            fnf.printStackTrace();
        } catch (IOException ex) {
            // in case there is a problem while reading
            ex.printStackTrace();
        }
        return null;
    }

}
