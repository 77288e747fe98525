package ressourceslqr.img;

/** Anchor for the images in this package's resource folder (Img.class.getResource). */
public final class Img {
}
