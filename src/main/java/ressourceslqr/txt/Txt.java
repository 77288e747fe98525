package ressourceslqr.txt;

/** Anchor for the texts and data in this package's resource folder (Txt.class.getResourceAsStream). */
public final class Txt {
}
