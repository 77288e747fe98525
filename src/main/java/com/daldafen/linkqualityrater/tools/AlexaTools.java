/*
 * Manual test that fetches a site's traffic page through a proxy and prints one cell of its
 * country demographics table. The KeywordHit only carries the proxy settings:
 * CrawlTools.openConnection reads its term as host, occurrences as port, category as user and
 * percentage as password.
 */
package com.daldafen.linkqualityrater.tools;

import com.daldafen.linkqualityrater.model.KeywordHit;

import java.net.HttpURLConnection;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class AlexaTools {
	

	
	/**
	 * Returns the text of the fourth "text-right" element in the table. It returns null when there
	 * are fewer than four, or when the table is absent, which the caught NullPointerException
	 * covers.
	 */
	private static String extractCountry(Document doc) {

		try{
			Elements e = doc.getElementById("demographics_div_country_table")
					.getElementsByClass("text-right");
			if (e.size() > 3) { 
				return e.get(3).text();
			} else {
				return null;
			}
		} catch(NullPointerException e1){
			return null;
		}
	}

	/**
	 * Test manuel.
	 * @param args argument non utilisé.
	 */
	public static void main(final String[] args) {
		
		KeywordHit kh = new KeywordHit();
		kh.setTerm("203.0.113.10");
		kh.setPercentage("PROXY_PASSWORD");
		kh.setOccurrences(80);
		kh.setCategory("proxyuser");
		
		
		HttpURLConnection conn = CrawlTools.openConnection(CrawlTools.toUrl("http://www.alexa.com/siteinfo/" + "site.example" + "#trafficstats"),kh,8000);

		Document doc = Jsoup.parse(CrawlTools.readResponse(conn));
		System.out.println(extractCountry(doc));
	}
}
