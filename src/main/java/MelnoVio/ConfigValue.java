package MelnoVio;

public class ConfigValue {

    // read from the JAD in ApplicationMidlet.readAppProperties()
    static String name;
    static String version;
    static String vendor;
    static String smid;
    static int SmIdint;
    /**
     * The URL that HTTPPost.HttpByPost() opens and posts to.
     */
    static String OnOffPath;
    static String iof;
}
