/*
 * Builds the setu service address, which the lolicon.api system property can override, and passes
 * it with picture number j to CusTomLoliconAPI.
 */
package TestMain;

public class loliconAPI {
    public static void main(String[] args, int j) {
        String httpUrl = System.getProperty("lolicon.api", "https://api.lolicon.app/setu/v2") + "?size=original" + "&size=regular" + "&proxy=i.pixiv.re";//api地址
        CusTomLoliconAPI.main(j, httpUrl);
    }
}
