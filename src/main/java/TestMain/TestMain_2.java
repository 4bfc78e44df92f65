/*
 * Runs an interactive console loop that reads one whitespace-separated token per request and
 * matches it against fixed keyword sets to print menus or info, fetch images, open the folder, or
 * exit. Before the loop it makes sure c:/TestPic exists, since the download paths point there. The
 * counter j is shared by every download branch and passed as the file index, then advanced, so
 * downloads in one session get rising numbers. The loop ends only through the close keywords.
 */
package TestMain;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Scanner;

public class TestMain_2 {
    public static void main(String[] args) {
        File file = new File("c:/TestPic");//C:\TestPic
        // mkdirs also creates missing parent folders; its result is not checked, so the message
        // below prints either way.
        if (!file.exists()){
            file.mkdirs();
        }
        System.out.println("Test所需文件创建完毕");
        String Test = "Test:";
        System.out.println("___________              __                                           \r\n" +
                "\\__    ___/___   _______/  |_                                         \r\n" +
                "  |    |_/ __ \\ /  ___/\\   __\\                                        \r\n" +
                "  |    |\\  ___/ \\___ \\  |  |                                          \r\n" +
                "  |____| \\___  >____  > |__|                                          \r\n" +
                "             \\/     \\/                                                \r\n" +
                "                   __________                   __               __   \r\n" +
                "                   \\______   \\_______  ____    |__| ____   _____/  |_ \r\n" +
                "                    |     ___/\\_  __ \\/  _ \\   |  |/ __ \\_/ ___\\   __\\\r\n" +
                "                    |    |     |  | \\(  <_> )  |  \\  ___/\\  \\___|  |  \r\n" +
                "                    |____|     |__|   \\____/\\__|  |\\___  >\\___  >__|  \r\n" +
                "                                           \\______|    \\/     \\/      ");
        System.out.println("-------------------------------------------------------------------------------------------------");
        System.out.println(Test +"我是Test，您的女仆。");
        System.out.println("tip1:请根据[TestProjectAPI]或[命令指南]以正常使用Test");
        System.out.println("tip2:[少女祈祷中...]时，Test正在忙！不可以在这个时候命令Test否则可能出现错误");
        // j starts at 1 and is the next file index for any download; k only records where a
        // ten-image batch began.
        int i = 0,j = 1,k=0;
        // One Scanner serves the main prompt and every follow-up question; next() splits on
        // whitespace, so typing two words answers two prompts in a row, and if input ends next()
        // throws NoSuchElementException, ending main.
        Scanner newin = new Scanner(System.in);
        do {
            System.out.println(Test +"您的请求是？");
            String UserInput = newin.next();
            i++;
            // The non-short-circuit | gives the same result as || here because equals has no side
            // effects; matching is exact and case-sensitive, so "test" falls to the final else.
            if (UserInput.equals("Test") | UserInput.equals("Test小姐") | UserInput.equals("你在吗")){
                System.out.println(Test +"先生,我在。");
            }
            else if (UserInput.equals("03")| UserInput.equals("来点涩图")| UserInput.equals("来点色图")) {
                System.out.println("先生？您真的要这么做吗？真的要涩涩吗？");
                System.out.println("No    Yes    Cu(自定义tag搜索)");
                // Read with the same next(), so the answer must be one word; only the three
                // spellings listed in each branch are accepted.
                String bool = newin.next();
                if (bool.equals("Yes") | bool.equals("y") | bool.equals("yes")) {
                    System.out.println("少女折寿中...");
                    new loliconAPI();
                    loliconAPI.main(args,j);
                    // Advancing j keeps the next download from reusing this index.
                    j++;
                    System.out.println("[完成，已保存在路径C:/TestPic中]");
                    System.out.println(Test+"好吧，先生...");
                }
                else if (bool.equals("No") | bool.equals("n") | bool.equals("no")){
                    System.out.println(Test+"先生，谢谢您听取了我的劝告。");
                }
                else if (bool.equals("Custom") | bool.equals("c") | bool.equals("Cu")){
                    System.out.println("输入您要搜索的tag:");
                    String cutag = newin.next();
                    try {
                        // Percent-encoding in UTF-8 lets non-ASCII tags, such as Chinese text,
                        // travel in the query string; every Java platform supports UTF-8, so the
                        // catch exists only because the exception is checked.
                        String encodedTag= URLEncoder.encode(cutag,"UTF-8");
                        System.out.println("少女折寿中...");
                        // The base address comes from the lolicon.api system property with a
                        // built-in fallback; the query asks for two sizes and an image proxy, with
                        // the encoded tag last.
                        String CustomTagURL = System.getProperty("lolicon.api", "https://api.lolicon.app/setu/v2") + "?size=original" + "&size=regular" +"&proxy=i.pixiv.re" + "&tag=" + encodedTag;
                        CusTomLoliconAPI.main(j,CustomTagURL);
                        j++;
                        System.out.println("[完成，已保存在路径C:/TestPic]");
                    } catch (UnsupportedEncodingException e) {
                        System.out.println("[有一个致命的错误出现在TestMain中！]");
                        System.out.println("当看到这行字请联系contact@mail.example");
                    }
                }
                else
                    System.out.println(Test+"请输入Yes，No或者Cu！[生气]");
            }
            else if (UserInput.equals("关闭") | UserInput.equals("off") | UserInput.equals("b") | UserInput.equals("再见")){
                System.out.println(Test +"好的先生，希望下次还能够继续为您服务.");
                try {
                    // Keeps the farewell visible for three seconds; if interrupted, the trace is
                    // printed and shutdown continues.
                    Thread.sleep(3000);// 毫秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.out.println("[TestProject已经成功关闭]");
                // The only exit from the do-while(true) loop.
                break;
            }
            else if (UserInput.equals("04")| UserInput.equals("多来点")) {
                // Example: after two single downloads j is 3, so k becomes 2 and the loop runs j =
                // 3 through 12, fetching ten images and leaving j at 13.
                k = j - 1;// the batch of ten starts at j
                // download until j passes the end of the current batch of ten
                for (; j <= k + 10; j++) {
                    System.out.println("少女折寿中..." + "“"+j+"”");
                    new ecyPic();
                    ecyPic.main(args,j);
                }
                System.out.println(Test + "好的~，已经全都保存在路径C:/TestPic了哦！");
                System.out.println(Test + "先生，就算是普通图片也要少看哦。");
            }
            else if (UserInput.equals("05")| UserInput.equals("多来点色色")| UserInput.equals("多来点涩涩")) {
                // k freezes the start so the bound k + 10 stays fixed while j advances.
                k = j - 1;// the batch of ten starts at j
                // download until j passes the end of the current batch of ten
                for (; j <= k + 10; j++) {
                    System.out.println(Test + "少女折寿中..." + "“"+j+"”");
                    new loliconAPI();
                    loliconAPI.main(args,j);
                }
                System.out.println(Test + "好的~，已经全都保存在路径C:/TestPic了哦！");
                System.out.println(Test +"小冲怡情，大冲伤身，强冲灰飞烟灭[无感情]。");
            }
            else if (UserInput.equals("02")| UserInput.equals("来点二次元")| UserInput.equals("来点二刺螈")) {
                System.out.println("少女折寿中...");
                new ecyPic();
                // ecyPic writes c:/TestPic/ecyPic<j>.png, so the increment after it stops the next
                // call from overwriting this file.
                ecyPic.main(args,j);
                j++;
                System.out.println(Test +"[好的~，已经保存在C:/TestPic]");
                System.out.println(Test +"先生，这种您喜欢吗？");
            }
            else if (UserInput.equals("菜单")| UserInput.equals("命令指南")| UserInput.equals("指令")) {
                System.out.println("————————————Test命令指南————————————");
                System.out.println("01.关于——即Test相关信息以及作者联系方式");
                System.out.println("02.来点二次元——即随机获取一张动漫图(可能包含色图)保存至C:/TestPic文件夹中");
                System.out.println("03.来点色图——即随机获取一张工口图保存至C:/TestPic文件夹中");
                System.out.println("04.多来点——即连续调用多次02命令，获取多张动漫图保存至C:/TestPic文件夹中");
                System.out.println("05.多来点色色——即连续调用多次03命令，获取多张动漫图保存至C:/TestPic文件夹中");
                System.out.println("a.窥视Test——即打开Test储存色图或普通图片的文件夹");
                System.out.println("b.关闭——关闭Test(你真的要这样做嘛？)");
                System.out.println("详细操作参考TestProjectAPI");
                System.out.println("——————————————————————————————");
            }
            else if (UserInput.equals("01")| UserInput.equals("关于")| UserInput.equals("关于Test")) {
                System.out.println("--------------------------------");
                System.out.println("当前版本:TestProject1.3");
                System.out.println("JDK:JavaSE-1.8");
                System.out.println("更新日志:https://updates.example/");
                System.out.println("联系方式:contact@mail.example");
                System.out.println("--------------------------------");
            }
            else if (UserInput.equals("a")| UserInput.equals("打开TestPic")| UserInput.equals("窥视Test")) {
                System.out.println("少女折寿中");
                new OpenFile();
                OpenFile.main(args);
                System.out.println(Test + "先生，已经打开了哦~");
            }
            else{
                // Any unmatched token lands here and the loop prompts again.
                System.out.println(Test+"抱歉，我在当前版本我无法识别您现在发出的指令");
            }
        }while (true);
    }
}
