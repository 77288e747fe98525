-- Database that the toolbar "BDD" button fills through model.MySQL (one row per page).
-- Every value is stored as text, as the code writes it. Load with: mariadb < quality_rater.sql
CREATE DATABASE IF NOT EXISTS quality_rater CHARACTER SET utf8mb4;
CREATE TABLE IF NOT EXISTS quality_rater.urls (
  domain TEXT, url TEXT, risque TEXT, note TEXT, liste_grise TEXT,
  status TEXT, redirection TEXT, filtre_url TEXT, filtre_page TEXT, tld TEXT,
  pagerank TEXT, alexa_country_rank TEXT, alexa_kw TEXT, analytics TEXT, ip TEXT,
  blockc TEXT, ancre TEXT, cible TEXT, follow TEXT, title TEXT,
  liens TEXT, externes TEXT, rca TEXT, adsense TEXT, n_adsense TEXT,
  author TEXT, publisher TEXT, email TEXT, contact_url TEXT, google_wmt TEXT,
  bing_wmt TEXT, pinterest TEXT, robots TEXT, theme TEXT, type_site TEXT,
  script TEXT
);
