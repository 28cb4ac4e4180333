/*
 * Lists seven XML resource IDs. Resources.getXml opens any of them as an XmlResourceParser that
 * walks the file's elements in order.
 */
package cc.dralavo.qinkey;

public final class R$xml {
    public static int backup_rules = 2132082689;
    public static int data_extraction_rules = 2132082690;
    public static int desk_widget = 2132082691;
    public static int input_method_settings = 2132082692;
    public static int method = 2132082694;
    public static int network_security_config = 2132082695;
    public static int shortcuts = 2132082697;

    private R$xml() {
    }
}
