/*
 * Drives TestMain_2.main as a console session against the local ImageApiStub, feeding typed lines
 * through System.in and capturing System.out, then checks the replies and the PNG files saved
 * under c:/TestPic. startImageApiStub points the ecyPic.api, picpic.api and lolicon.api properties
 * at the stub once per class. emptyTestPic clears the folder before each test so that each test
 * sees only its own pictures.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import TestMain.TestMain_2;
import TestMain.picpic;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Tests run in target/, where c:/TestPic is made.
public class TestMain_2Test {
    static final File TEST_PIC = new File("c:/TestPic");

    @BeforeClass
    public static void startImageApiStub() throws Exception {
        // Port 0 lets the system pick a free port, so the real port is read back from the bound
        // address.
        String api = "http://127.0.0.1:" + ImageApiStub.start(0).getAddress().getPort();
        System.setProperty("ecyPic.api", api + "/api/index.php");
        System.setProperty("picpic.api", api + "/acg");
        System.setProperty("lolicon.api", api + "/setu/v2");
    }

    @Before
    public void emptyTestPic() {
        File[] pictures = TEST_PIC.listFiles();
        // listFiles gives null while the folder doesn't exist yet, and then the loop does nothing.
        for (int i = 0; pictures != null && i < pictures.length; i++) {
            pictures[i].delete();
        }
    }

    static String type(String... lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Each line, the last included, ends in a newline, so every typed command can be read as a
        // full line.
        System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes("UTF-8")));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            TestMain_2.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    /**
     * Files name1 to name<count> must each decode as an image, and name<count+1> must be absent;
     * for example, count 1 for setu checks setu1.png and that setu2.png doesn't exist.
     */
    static void assertPictures(String name, int count) throws Exception {
        for (int j = 1; j <= count; j++) {
            assertNotNull(name + j, ImageIO.read(new File(TEST_PIC, name + j + ".png")));
        }
        assertFalse(new File(TEST_PIC, name + (count + 1) + ".png").exists());
    }

    @Test
    public void answersTextCommands() throws Exception {
        String answers = type("Test", "01", "菜单", "你好", "03", "No", "03", "Maybe", "b");
        assertTrue(TEST_PIC.isDirectory());
        assertTrue(answers.contains("Test:先生,我在。"));
        assertTrue(answers.contains("当前版本:TestProject1.3"));
        assertTrue(answers.contains("a.窥视Test——即打开Test储存色图或普通图片的文件夹"));
        assertTrue(answers.contains("Test:抱歉，我在当前版本我无法识别您现在发出的指令"));
        assertTrue(answers.contains("Test:先生，谢谢您听取了我的劝告。"));
        assertTrue(answers.contains("Test:请输入Yes，No或者Cu！[生气]"));
        assertTrue(answers.endsWith("[TestProject已经成功关闭]\n"));
    }

    @Test
    public void savesEcyPic() throws Exception {
        type("02", "b");
        assertPictures("ecyPic", 1);
    }

    @Test
    public void savesSetu() throws Exception {
        type("03", "Yes", "b");
        assertPictures("setu", 1);
    }

    @Test
    public void savesSetuWithTagOrSaysNoneHasIt() throws Exception {
        // The stub entries 101, 102 and 105 carry 女仆, so the first request saves setu1; no entry
        // has the second tag, so nothing more is saved.
        String answers = type("03", "Cu", "女仆", "03", "Cu", "没有这个tag", "b");
        assertPictures("setu", 1);
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one is the
        // number of times the message appears, even at the very end.
        assertEquals(1, answers.split("没有找到带有这个tag的图片", -1).length - 1);
    }

    @Test
    public void savesTenEcyPics() throws Exception {
        type("04", "02", "04", "b");
        // Ten pictures from each 04 plus one from 02 give 10 + 1 + 10 = 21 files.
        assertPictures("ecyPic", 21);
    }

    @Test
    public void savesTenSetus() throws Exception {
        type("05", "03", "Yes", "05", "b");
        // As with 04, two ten-picture runs around one single setu give 21 files.
        assertPictures("setu", 21);
    }

    @Test
    public void picpicSavesPic() throws Exception {
        // picpic.main is called directly rather than through a session, so the folder is created
        // here first.
        TEST_PIC.mkdirs();
        picpic.main(new String[0], 1);
        assertPictures("pic", 1);
    }

    @Test
    public void opensTestPic() throws Exception {
        String answers = type("a", "b");
        assertTrue(answers.contains("Test:先生，已经打开了哦~"));
        // "OpenFile.java" appears only in OpenFile's error message, so its absence shows Explorer
        // was started.
        assertFalse(answers.contains("OpenFile.java"));
    }

    @Test
    public void saysWhenAServiceFails() throws Exception {
        // setProperty returns the previous value, which the finally block restores; port 1 on
        // loopback is expected to refuse the connection.
        String ecyPicApi = System.setProperty("ecyPic.api", "http://127.0.0.1:1/api/index.php");
        String loliconApi = System.setProperty("lolicon.api", "http://127.0.0.1:1/setu/v2");
        try {
            String answers = type("02", "03", "Yes", "b");
            assertTrue(answers.contains("TestMain/ecyPic/downloadPicture出现严重错误，图片获取失败"));
            assertTrue(answers.contains("程序出错啦！错误出现在TestMain/CusTomLoliconAPI.java中！"));
            assertFalse(new File(TEST_PIC, "ecyPic1.png").exists());
        } finally {
            System.setProperty("ecyPic.api", ecyPicApi);
            System.setProperty("lolicon.api", loliconApi);
        }
    }
}
