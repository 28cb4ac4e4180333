/*
 * Holds one raw resource ID, which Resources.openRawResource accepts to open that file as an
 * InputStream.
 */
package cc.dralavo.qinkey;

public final class R$raw {
    public static int sh = 2131820544;

    private R$raw() {
    }
}
