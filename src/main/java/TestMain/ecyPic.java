/*
 * Downloads one image from an API address, read from the ecyPic.api system property with a
 * built-in fallback, and saves it as c:/TestPic/ecyPic<j>.png. main builds the path and hands off
 * to downloadPicture, which sends a browser-style User-Agent, buffers the whole response in memory
 * and writes it out in one go; failures are printed, never rethrown.
 */
package TestMain;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ecyPic {
    public static void main(String[] args,int j) {
        try {
            String httpUrl = System.getProperty("ecyPic.api", "https://www.summerpond.cn/api/index.php");//api地址
            // The folder must already exist; a repeated j overwrites the earlier file, and the
            // .png name is used whatever format the server returns.
            String download_address = "c:/TestPic/ecyPic" + j + ".png";//下载
            downloadPicture(httpUrl,download_address);
        } catch (Exception e) {
            System.out.println("程序出错啦！错误出现在TestMain/ecyPpic.java中！");
        }
    }
    static void downloadPicture(String urlList,String path) {
        try {
            URL url = new URL(urlList);
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
            try (DataInputStream dataInputStream = new DataInputStream(connection.getInputStream());
                 FileOutputStream fileOutputStream = new FileOutputStream(new File(path))) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length;

                // read blocks until data arrives and returns -1 at end of stream, which ends the
                // loop.
                while ((length = dataInputStream.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }
                fileOutputStream.write(output.toByteArray());
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            System.out.print("TestMain/ecyPic/downloadPicture出现严重错误，图片获取失败");
        } catch (IOException e) {
            e.printStackTrace();
            System.out.print("TestMain/ecyPic/downloadPicture出现严重错误，图片获取失败");
        }
    }
}
