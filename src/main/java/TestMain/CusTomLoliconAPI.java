/*
 * Fetches JSON from the given URL and cuts the first "original" value out of it by plain string
 * search. It passes that address to ecyPic.downloadPicture, with a target file numbered by j.
 */
package TestMain;

import java.net.URL;
import java.util.Scanner;

public class CusTomLoliconAPI {
    public static void main(int j, String url) {
        try {
            String answer;
            try (Scanner json = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
                answer = json.next();//{"error":"","data":[{...,"urls":{"original":"https://..."}}]}
            }
            String key = "\"original\":\"";
            int start = answer.indexOf(key);
            // An empty data array, as when no picture carries the asked tag, has no "original"
            // key, so indexOf gives -1.
            if (start < 0) {
                System.out.println("Test:先生，没有找到带有这个tag的图片哦。");
                return;
            }
            start += key.length();
            String download_address = "c:/TestPic/setu" + j + ".png";//下载
            ecyPic.downloadPicture(answer.substring(start, answer.indexOf('"', start)), download_address);
        } catch (Exception e) {
            // Any failure, including the network or the download, only prints this message and
            // nothing reaches the caller.
            System.out.println("程序出错啦！错误出现在TestMain/CusTomLoliconAPI.java中！");
        }
    }
}
