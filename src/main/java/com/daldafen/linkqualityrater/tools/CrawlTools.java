package com.daldafen.linkqualityrater.tools;

import com.google.common.net.InternetDomainName;
import com.daldafen.linkqualityrater.model.KeywordHit;
import com.daldafen.linkqualityrater.model.LinkRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Boite à outils pour le parsing HTML et les connexions HTTP.
 */
public class CrawlTools {

	/**
	 * @param keywords Les mots clés de la recherche.
	 * @param str Le texte à analyser.
	 * @param rec L'enregistrement à enrichir.
	 */
	public static void addKeywordMatches(List<String> keywords, String str,
			LinkRecord rec) {
		// Matching is case-sensitive with String.contains, so the text "recipes" matches the word
		// "recipe". Each matched word is added once per call.
		for (String word : keywords) {
			if (str.contains(word)) {
				rec.addPageWord(word);
			}
		}
	} 

	/**
	 * @param keywords Les mots clés de la recherche.
	 * @param str Le texte à analyser.
	 * @return true si un des mots clés fournis est présent dans le texte à analyser. 
	 */
	public static boolean containsAny(String[] keywords, String str) {
		// Stops at the first hit. An empty array gives false.
		for (String word : keywords) {
			if (str.contains(word)) {
				return true;
			}
		}
		return false;
	} 

	/**
	 * @param keywords Les mots clé pour lesquels il y a une trace à enregistrer.
	 * @param str Le texte à analyser.
	 * @param rec L'enregistrement à enrichir.
	 */
	public static void addTitleMatches(List<String> keywords, String str,
			LinkRecord rec) {
		for (String word : keywords) {
			if (str.contains(word)) {
				rec.addTitleWord(word);
			}
		}
	} 

	/**
	 * @param host Nom d'hote (avec éventuellement le sous domaine).
	 * @return le nom de domaine extrait de l'URL ou null.
	 */
	public static String getRegisteredDomain(String host) {
		String source = null;
		try{

			source = InternetDomainName.from(host).topPrivateDomain().name();

		} catch(IllegalArgumentException e1){
			System.out.println("Host non trouvé sur "+host);	    	
		} catch(IllegalStateException e2){
			System.out.println("Problème avec le Host "+host);	    	
		}

		return source;	
	}

	/**
	 * @param link une URL
	 * @return le nom de domaine extrait de l'URL ou null.
	 */
	public static String getDomainFromUrl(String link) {
		String source = null;
		try{

			URL url = CrawlTools.toUrl(link);
			if(url==null){ return null;}

			source = InternetDomainName.from(url.getHost()).topPrivateDomain().name();

		} catch(IllegalArgumentException e1){
			System.out.println("Host non trouvé sur "+link);
		} catch(IllegalStateException e2){
			System.out.println("Problème avec le Host "+link);
		}

		return source;	
	}

	/**
	 * @param link une URL
	 * @param domain nom de domaine utilisé comme référence
	 * @return true si les deux noms de domaine sont identiques.
	 */
	public static boolean isSameDomain(String link,String domain){
		try {
			// A null domain from getDomainFromUrl throws NullPointerException here, which the
			// catch turns into false.
			if(CrawlTools.getDomainFromUrl(link).equals(domain)){
				return true;
			}
		} catch (Exception e) { }
		return false;

	}

	/**
	 * @param hostname Le host sans url.
	 * @return l'IP du serveur web, ou null si le host est inconnu.
	 * 
	 */
	public static String getIpAddress(String hostname) {

		InetAddress address;
		try {
			address = InetAddress.getByName(hostname);

			return address.getHostAddress();

		} catch ( UnknownHostException e ) {
			System.out.println(hostname+" est inconu, donc pas d'IP :(");
		}
		return null;
	}
	


	/**
	 * Interroge la toolbar Google pour trouver le PageRank d'une page.
	 * 
	 * @param url l'URL de la page dont le PR est souhaité.
	 * @param proxyConfig un proxy si nécessaire (peut être null).
	 * @return le PageRank de la page web.
	 */
	public static int getPageRank(String url,KeywordHit proxyConfig) {  

		String pr = "";  
		ByteHasher h = new ByteHasher();  
		// The ByteHasher value of "info:" plus the URL is sent as the ch parameter.
		long checkSum = h.hash(new StringBuilder("info:").append(url).toString().getBytes());  
		String spr = "http://toolbarqueries.google.com/tbr?client=navclient-auto&hl=en&ch=6"+checkSum+"&ie=UTF-8&oe=UTF-8&features=Rank&q=info:"+url;

		try {  

			HttpURLConnection hc = openConnection(CrawlTools.toUrl(spr),proxyConfig,8000); 

			BufferedReader in = new BufferedReader(new InputStreamReader(hc.getInputStream()));  
	
			String line;  
			// Only the text after the last colon of the last line is kept. For example,
			// "Rank_1:1:4" gives "4". Text that is not numeric gives 0, like no answer.
			while ((line = in.readLine()) != null) {  
				pr = line.substring(line.lastIndexOf(":") + 1);  
			}  
			in.close();
		} catch (Exception e) {  
			System.out.println(e.getMessage());
		} 

		if(!pr.matches("[0-9]+")){pr ="0";}

		return Integer.valueOf(pr);  
	}   

	/** 
	 * @param source Le nom de domaine et sous domaine éventuel.
	 * @return le suffixe public du nom de domaine.
	 */ 
	public static String getPublicSuffix(String source) {

		return InternetDomainName.from(source).publicSuffix().name();
	}

	/**
	 * @param url sous forme de String
	 * @return l'url spécifiée par la chaine de caractères.
	 */
	public static URL toUrl(String url) {
		
		try {
			// Null input and malformed text both return null, so callers must check.
			if(url==null){
				return null;
			}
			return new URL(url);
		} catch (MalformedURLException e) {
			System.out.println("MalformedURLException Problème lors de la création de l'URL avec "+url);
		} catch (NullPointerException e) {
			System.out.println("NullPointerException Problème lors de la création de l'URL avec "+url);
		}
		return null;
	}

	/**
	 * @param connection la connexion HTTP ouverte.
	 * @return le code HTML d'une page web.
	 */
	public static String readResponse(HttpURLConnection connection) {
		try {

			// Always decoded as UTF-8. Lines are joined without separators, so "a" and "b" become
			// "ab". On IOException the method returns the fixed text below, not null.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			StringBuilder builder = new StringBuilder();
			String aux = "";
			while ((aux = reader.readLine()) != null) {
				builder.append(aux);
			}
			reader.close();

			return builder.toString();
		} catch (IOException e) {
		}
		return "Erreur I/O";
	}

	/**
	 * ouverture d'une connection HTTP.
	 * 
	 * @param connectionUrl L'url à ouvrir.
	 * @param proxyConfig un proxy si nécessaire (peut être null).
	 * @param timeout le temps d’attente maximal autorisé pour une connexion à une ressource en millisecondes.
	 * @return une connection HTTP paramétrée prête à écouter un flux de données.
	 */
	public static HttpURLConnection openConnection(String connectionUrl,
			KeywordHit proxyConfig,int timeout) {
		return openConnection(CrawlTools.toUrl(connectionUrl),proxyConfig,timeout);
	}


	/**
	 * Ouverture d'une connection en fonction de la configuration réseau.
	 * 
	 * @param connectionUrl L'url à ouvrir.
	 * @param proxyConfig un proxy si nécessaire (peut être null).
	 * @param timeout le temps d’attente maximal autorisé pour une connexion à une ressource en millisecondes.
	 * @return une connection HTTP prête à récupérer les entêtes et le contenu d'une page web.
	 */
	public static HttpURLConnection openConnection(URL connectionUrl, KeywordHit proxyConfig,int timeout) {

		// The timeouts and header are set before anything connects, because the request is sent
		// only later by getResponseCode or getInputStream.
		if(proxyConfig == null){
			try{
				URLConnection uc = connectionUrl.openConnection();

				uc.setConnectTimeout(timeout);
				uc.setReadTimeout(timeout);

				String userAgent = "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.1; Trident/4.0; GTB6; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)";
				uc.addRequestProperty("User-Agent", userAgent);

				return (HttpURLConnection) uc;
			}catch (SocketTimeoutException e) {
				System.out.println("More than 1000 elapsed.");            
			} catch (IOException e) {
				System.out.println("erro IO "+connectionUrl);
				e.printStackTrace();
			} catch (NullPointerException e) {
				System.out.println("Problème de connexion avec : "+connectionUrl);
			}catch (Exception e) {
				System.out.println("erro E "+connectionUrl);
				e.printStackTrace();
			} 
			return null;
		}         

		// Proxy settings are read from the KeywordHit fields as listed here.
		String username = proxyConfig.getCategory();
		String password =  proxyConfig.getPercentage();
		String proxyHost = proxyConfig.getTerm();
		int proxyPort = proxyConfig.getOccurrences();

		Proxy proxy;

		proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
		// setDefault replaces the authenticator for every connection in the JVM, not just this
		// one.
		Authenticator.setDefault(new PasswordAuthenticator(username,password));

		try {
			HttpURLConnection con = (HttpURLConnection) connectionUrl.openConnection(proxy);
			// On the proxy path only the read timeout is set.
			con.setReadTimeout(timeout);
			return con;

		} catch (IOException e) { 
		} catch (NullPointerException e) {
			System.out.println("Problème de connexion avec : "+connectionUrl);
		} 
		return null;    

	}

	/**
	 * @param element Le balise meta à inspecter.
	 * @param doc Le document Jsoup correspondant à la page web crawlée.
	 * @return le contenu de la balise meta spécifiée par 'element'.
	 */
	public static String getMetaContent(String element, Document doc) {

		try {
			// Returns the content of the first element with that name. No match or any exception
			// gives null.
			org.jsoup.select.Elements metas = doc.getElementsByAttributeValue("name", element);
			for (Element meta : metas) {
				return meta.attr("content");
			}

		} catch (Exception e) { }
		return null;
	}


	/**
	 * @param element Le balise link à inspecter.
	 * @param doc Le document Jsoup correspondant à la page web crawlée.
	 * @return le contenu de la balise link spécifiée par 'element'.
	 */
	public static String getLinkHref(String element, Document doc) {

		try {
			org.jsoup.select.Elements links = doc.getElementsByAttributeValue("rel", element);
			for (Element link : links) {
				return link.attr("href");
			}
		} catch (Exception e) { }
		return null;
	}

	/**
	 * @param url L'url d'une page web.
	 * @return Le document Jsoup correspondant à la page web crawlée.
	 */
	public static Document fetchDocument(String url) {

		Document doc;

		// This static flag applies to every HttpURLConnection created afterwards in the JVM.
		HttpURLConnection.setFollowRedirects(true);

		HttpURLConnection connection = openConnection(url, null,8000);


		String retCode = "";
		try{
			// Performs the request itself. Because redirects are followed, this is the code of the
			// final response.
			retCode = ""+connection.getResponseCode();
		} catch (SocketTimeoutException e) {
			retCode = "Timeout";
		}catch (SSLHandshakeException  e) {
			retCode ="Exception SSL";   
		}catch (SocketException e) {
			retCode ="Indisponible";   
		}  catch (IOException e) {
			retCode = "Indisponible"; 
		}

		// The == comparisons hold because every value assigned above is a string literal, and
		// literals are interned. A response code 400 or higher still reaches parsing, where
		// getInputStream throws and readResponse returns its fallback text.
		if(retCode=="Timeout" || retCode==""||retCode=="Indisponible"){
			return null;
		}else{
			doc = Jsoup.parse(readResponse(connection));
		} 

		return doc;
	}

	/**
	 * Point d'entrée sans effet.
	 * 
	 * @param args Argument non utilisés
	 */
	public static void main(final String[] args) {
	}

}
