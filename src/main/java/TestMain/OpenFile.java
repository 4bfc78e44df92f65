/*
 * Opens Explorer on c:/TestPic; if the process can't be started, an error message is printed
 * instead of throwing.
 */
package TestMain;

import java.io.File;
import java.io.IOException;

public class OpenFile {
    public static void main(String[] args) {
        try {
            Runtime.getRuntime().exec(new String[]{"explorer", new File("c:/TestPic").getAbsolutePath()});
        } catch (IOException e) {
            System.out.println("程序出错啦！错误出现在TestMain/OpenFile.java中！");
        }
    }
}
