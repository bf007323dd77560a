/*
 * Drives the five file cleaners (album, video, music, big file and package) from their home tiles
 * against files created under Robolectric's external storage directory. It then checks the
 * extension, size and placeholder rules that decide what they list. put and apk create the files.
 * open launches MainActivity, taps a tile, builds the started activity and waits for its adapter,
 * and rows reads the laid-out list back as sorted strings. tapRow, confirm and clean drive a
 * selection through the confirm dialog, while waitFor pairs real sleeps with looper idling so work
 * posted from other threads is run; open keeps its controller in the static opened field so a test
 * can end that activity's lifecycle.
 */
package com.ry.imso.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ry.imso.R;
import com.ry.imso.ad.util.Constants;
import com.ry.imso.ad.util.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each file cleaner opened from its home tile, on files put under Robolectric's
 * external storage directory; then the scan and delete rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FileCleanersTest {

    /**
     * 100 MiB, 100 × 1024 × 1024 bytes, is the big-file boundary: a file of exactly this length is
     * not listed, while one of MB100 + 1 is.
     */
    private static final long MB100 = 104857600L;

    /** A file of the given length (sparse) under external storage. */
    static File put(String path, long length) throws Exception {
        // mkdirs creates nested folders such as DCIM; setLength on a new file extends it without
        // writing data, so 200 MB files are cheap.
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(length);
        }
        return f;
    }

    /** The app's own package file under external storage, with gap bytes before its central directory. */
    static File apk(String path, long gap) throws Exception {
        // The app's package is a zip; with no archive comment, its end record occupies the last 22
        // bytes, and the 4-byte central directory offset sits 6 bytes from the end.
        byte[] z = Files.readAllBytes(Paths.get(RuntimeEnvironment.getApplication().getPackageCodePath()));
        ByteBuffer end = ByteBuffer.wrap(z).order(ByteOrder.LITTLE_ENDIAN);
        int cd = end.getInt(z.length - 6);
        // The offset grows by gap, and the central directory is written gap bytes later, leaving a
        // zero hole. With cd = 5000 and gap = 100, bytes 0..4999 are copied, 5000..5099 stay zero
        // and the directory starts at 5100. Entry headers keep their offsets, so the archive stays
        // readable; the int cast holds for offsets below 2^31.
        end.putInt(z.length - 6, (int) (cd + gap));
        // put with length 0 creates the parent folders and an empty or truncated file.
        File f = put(path, 0);
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.write(z, 0, cd);
            r.seek(cd + gap);
            r.write(z, cd, z.length - cd);
        }
        return f;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 10 s deadline; each pass sleeps 10 ms so other threads can post, then advances the main
        // looper 500 ms so delayed steps such as dialog changes run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Controller of the activity most recently built by open, used to pause, stop and destroy it.
     */
    static ActivityController<?> opened;

    /** Taps the home tile, starts what it starts and waits until the scan has built the list. */
    static <T extends Activity> T open(int tile, Class<T> cls) throws InterruptedException {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        MainActivity home = MainActivityTest.launch();
        MainActivityTest.click(home.findViewById(tile));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume; the scan result arrives later, hence the wait for
        // an adapter.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened = c;
        T a = c.get();
        RecyclerView rv = a.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter() != null);
        return a;
    }

    /** Each row's text under id, with "*" when its box is checked, "ad" for a placeholder; sorted. */
    static List<String> rows(Activity a, int id) {
        // Idling lays out the rows; the child-count check proves every item is laid out, so
        // reading children misses no row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rv = a.findViewById(R.id.recycler);
        assertEquals(rv.getAdapter().getItemCount(), rv.getChildCount());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView t = row.findViewById(id);
            // Placeholder rows have no view with this id, and every other row must carry a
            // checkbox. Sorting removes scan order: "1000B*" comes before "2.00KB*", which comes
            // before "ad", since digits sort before letters.
            out.add(t == null ? "ad" : t.getText() + (((CheckBox) row.findViewById(R.id.checkbox)).isChecked() ? "*" : ""));
        }
        Collections.sort(out);
        return out;
    }

    /**
     * Clicks the first laid-out row whose text under id equals text exactly; throws AssertionError
     * when none does.
     */
    static void tapRow(Activity a, int id, String text) {
        RecyclerView rv = a.findViewById(R.id.recycler);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                MainActivityTest.click(rv.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown; otherwise the message text of the latest dialog.
        return d == null ? null : ((TextView) d.findViewById(R.id.dialog_common_message)).getText().toString();
    }

    /**
     * Taps the clean button, expects the confirm prompt and taps confirm, without waiting for the
     * result.
     */
    static void confirm(Activity a, int cleanId) {
        MainActivityTest.click(a.findViewById(cleanId));
        assertEquals("确定要清理吗？", dialogText());
        MainActivityTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_confirm));
    }

    static void clean(Activity a, int cleanId) throws InterruptedException {
        confirm(a, cleanId);
        // Finishes once the latest dialog shows the done message, within waitFor's 10 s.
        waitFor(() -> "清理完成".equals(dialogText()));
    }

    @Test
    public void albumSelectsAllPicturesAndCleansThem() throws Exception {
        // c.txt is no picture, so only 1000 + 2048 = 3048 bytes count: 3048 / 1024 = 2.976, shown
        // as 2.98KB.
        File a = put("DCIM/a.jpg", 1000), b = put("b.png", 2048), txt = put("c.txt", 500);
        AlbumActivity act = open(R.id.ll_png, AlbumActivity.class);
        assertEquals(Arrays.asList("a.jpg", "ad", "b.png"), rows(act, R.id.tv_artist));
        assertEquals("2.98KB", act.mTvSize.getText() + "" + act.mTvUnit.getText());
        MainActivityTest.click(act.mCheckbox);
        assertEquals(" (已选择2.98KB)", act.mTvChooseHint.getText().toString());
        // Under 1024 bytes the size stays in B, and 2048 becomes 2.00KB; the asterisks show that
        // select all checked both files.
        assertEquals(Arrays.asList("1000B*", "2.00KB*", "ad"), rows(act, R.id.tv_size));
        clean(act, R.id.ll_clean);
        assertFalse(a.exists() || b.exists());
        assertTrue(txt.exists());
        assertEquals(Arrays.asList("ad"), rows(act, R.id.tv_size));
        // After deleting, the total and the selection both return to 0B, and only the placeholder
        // row is left.
        assertEquals("0B", act.mTvSize.getText() + "" + act.mTvUnit.getText());
        assertEquals(" (已选择0B)", act.mTvChooseHint.getText().toString());
    }

    @Test
    public void videoCleansTheOneSelected() throws Exception {
        // x.MP4 has an upper-case extension and stays unlisted and untouched.
        File v1 = put("v1.mp4", 2048), v2 = put("Movies/v2.mkv", 1024), upper = put("x.MP4", 10);
        VideoActivity act = open(R.id.ll_video, VideoActivity.class);
        assertEquals(Arrays.asList("ad", "v1.mp4", "v2.mkv"), rows(act, R.id.tv_artist));
        // 2048 + 1024 = 3072 bytes, and 3072 / 1024 = 3.00KB.
        assertEquals("3.00KB", act.mTvSize.getText() + "" + act.mTvUnit.getText());
        tapRow(act, R.id.tv_artist, "v1.mp4");
        assertEquals(" (已选择2.00KB)", act.mTvChooseHint.getText().toString());
        clean(act, R.id.ll_clean);
        assertFalse(v1.exists());
        assertTrue(v2.exists() && upper.exists());
        assertEquals(Arrays.asList("ad", "v2.mkv"), rows(act, R.id.tv_artist));
        assertEquals("1.00KB", act.mTvSize.getText() + "" + act.mTvUnit.getText());
    }

    @Test
    public void musicCleansTheOneSelected() throws Exception {
        File m1 = put("m1.mp3", 1000), m2 = put("Music/m2.flac", 2000), txt = put("n.txt", 5);
        MusicActivity act = open(R.id.ll_music, MusicActivity.class);
        assertEquals(Arrays.asList("ad", "m1.mp3", "m2.flac"), rows(act, R.id.tv_name));
        assertEquals("共： 3个", act.mTvTotalChoose.getText().toString());
        tapRow(act, R.id.tv_name, "m1.mp3");
        assertEquals("(1个)", act.mTvChooseHint.getText().toString());
        // m2.flac's 2000 bytes / 1024 = 1.95KB; only the tapped m1.mp3 carries the asterisk.
        assertEquals(Arrays.asList("1.95KB", "1000B*", "ad"), rows(act, R.id.tv_size));
        clean(act, R.id.ll_clean);
        assertFalse(m1.exists());
        assertTrue(m2.exists() && txt.exists());
        assertEquals(Arrays.asList("ad", "m2.flac"), rows(act, R.id.tv_name));
        assertEquals("(0个)", act.mTvChooseHint.getText().toString());
    }

    @Test
    public void bigFileSelectAllCleansPastItsPlaceholders() throws Exception {
        // MB100 + 1 bytes is shown rounded as 100.00MB; edge, at exactly MB100, is left out.
        File big1 = put("big1.bin", MB100 + 1), big2 = put("Download/big2.mp4", 2 * MB100);
        File edge = put("edge.bin", MB100);
        BigFileActivity act = open(R.id.ll_file, BigFileActivity.class);
        assertEquals(Arrays.asList("100.00MB", "200.00MB", "ad"), rows(act, R.id.tv_size));
        // The total is 3 for two files, so the placeholder row is counted.
        assertEquals("0/3", act.mTvChooseHint.getText().toString());
        MainActivityTest.click(act.mCheckboxAllChoose);
        assertEquals("3/3", act.mTvChooseHint.getText().toString());
        assertEquals(Arrays.asList("100.00MB*", "200.00MB*", "ad"), rows(act, R.id.tv_size));
        clean(act, R.id.btn_cleanAll);
        assertFalse(big1.exists() || big2.exists());
        assertTrue(edge.exists());
        // Select all also covered the placeholder, and after cleaning no row at all remains, so
        // the counts fall to 0/0.
        assertEquals(Collections.emptyList(), rows(act, R.id.tv_size));
        assertEquals("0/0", act.mTvChooseHint.getText().toString());
    }

    @Test
    public void packageCleansTheOneSelected() throws Exception {
        // Only a lower-case .apk suffix counts, so c.APK and d.apk.txt stay out; b.apk's 3000
        // bytes / 1024 = 2.93KB.
        File a = put("a.apk", 1000), b = put("apks/b.apk", 3000), upper = put("c.APK", 7), other = put("d.apk.txt", 9);
        PackageActivity act = open(R.id.ll_install, PackageActivity.class);
        assertEquals(Arrays.asList("1000B", "2.93KB", "ad"), rows(act, R.id.tv_size));
        assertEquals("0/3", act.mTvChooseHint.getText().toString());
        tapRow(act, R.id.tv_size, "1000B");
        assertEquals("1/3", act.mTvChooseHint.getText().toString());
        clean(act, R.id.btn_cleanAll);
        assertFalse(a.exists());
        assertTrue(b.exists() && upper.exists() && other.exists());
        assertEquals(Arrays.asList("2.93KB", "ad"), rows(act, R.id.tv_size));
        assertEquals("0/2", act.mTvChooseHint.getText().toString());
    }

    @Test
    public void extensionsAndTheSizeRuleDecideWhatEachCleanerLists() throws Exception {
        // The part after the last dot decides: a.b.mp3 is music, noext matches nothing, and
        // upper-case Q.PNG and song.MP3 are skipped.
        put("p/x.gif", 10); put("q.bmp", 20); put("Q.PNG", 1); put("noext", 1); put("clip.3gp", 40);
        put("a.b.mp3", 30); put("song.MP3", 1); put("s.wav", 3); put("i.apk", 50); put("huge.dat", MB100 + 1); put("edge", MB100);
        assertEquals(Arrays.asList("ad", "q.bmp", "x.gif"), rows(open(R.id.ll_png, AlbumActivity.class), R.id.tv_artist));
        // A cleaner that finds a single file shows no placeholder row, unlike the two-file lists
        // above.
        assertEquals(Arrays.asList("clip.3gp"), rows(open(R.id.ll_video, VideoActivity.class), R.id.tv_artist));
        assertEquals(Arrays.asList("a.b.mp3", "ad", "s.wav"), rows(open(R.id.ll_music, MusicActivity.class), R.id.tv_name));
        assertEquals(Arrays.asList("50B"), rows(open(R.id.ll_install, PackageActivity.class), R.id.tv_size));
        // Only huge.dat is larger than MB100; edge, at exactly MB100, is not listed. Each open
        // launches a fresh MainActivity.
        assertEquals(Arrays.asList("100.00MB"), rows(open(R.id.ll_file, BigFileActivity.class), R.id.tv_size));
    }

    @Test
    public void emptyStorageShowsTheHintAndCleanAsksForAChoice() throws Exception {
        // Columns: home tile, cleaner class, clean button id, and the noun used in the empty hint
        // and the prompt.
        Object[][] cases = {{R.id.ll_png, AlbumActivity.class, R.id.ll_clean, "图片"},
                {R.id.ll_video, VideoActivity.class, R.id.ll_clean, "视频"},
                {R.id.ll_music, MusicActivity.class, R.id.ll_clean, "音频"},
                {R.id.ll_file, BigFileActivity.class, R.id.btn_cleanAll, "大文件"},
                {R.id.ll_install, PackageActivity.class, R.id.btn_cleanAll, "安装包"}};
        for (Object[] c : cases) {
            Activity a = open((int) c[0], (Class<? extends Activity>) c[1]);
            assertEquals(Collections.emptyList(), rows(a, R.id.tv_size));
            TextView hint = a.findViewById(R.id.tv_hint);
            // Text and visibility are joined into one string for one assertion; View.VISIBLE is 0,
            // so the expected value ends in "0".
            assertEquals("没有可以清理的" + c[3] + View.VISIBLE, hint.getText().toString() + hint.getVisibility());
            MainActivityTest.click(a.findViewById((int) c[2]));
            // Cleaning with nothing selected brings up a prompt for a choice instead, in a dialog
            // whose cancel button is hidden.
            assertEquals("请选择要清理的" + c[3], dialogText());
            assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_cancel).getVisibility());
        }
    }

    @Test
    public void selectAllTogglesAndItsPlaceholdersDeleteNothing() throws Exception {
        File a = put("a.apk", 1000), b = put("b.apk", 3000), keep = put("c.txt", 1);
        PackageActivity act = open(R.id.ll_install, PackageActivity.class);
        // mTvQuan toggles select all: the first tap gives 3/3 and the second goes back to 0/3.
        MainActivityTest.click(act.mTvQuan);
        assertEquals("3/3", act.mTvChooseHint.getText().toString());
        MainActivityTest.click(act.mTvQuan);
        assertEquals("0/3", act.mTvChooseHint.getText().toString());
        assertEquals(Arrays.asList("1000B", "2.93KB", "ad"), rows(act, R.id.tv_size));
        // With nothing selected, the clean button only asks for a choice and deletes nothing.
        MainActivityTest.click(act.mBtnCleanAll);
        assertEquals("请选择要清理的安装包", dialogText());
        assertTrue(a.exists() && b.exists());
        // Cleaning with everything selected removes both packages; c.txt, never listed, stays.
        MainActivityTest.click(act.mCheckboxAllChoose);
        clean(act, R.id.btn_cleanAll);
        assertFalse(a.exists() || b.exists());
        assertTrue(keep.exists());
        assertEquals("0/0", act.mTvChooseHint.getText().toString());
    }

    @Test
    public void cleaningDropsTheRowsAtOnceAndLeavingDropsTheDoneMessage() throws Exception {
        put("a.jpg", 1); put("b.jpg", 2); put("a.mp4", 1); put("b.mp4", 2); put("a.mp3", 1); put("b.mp3", 2);
        put("a.apk", 1); put("b.apk", 2); put("a.bin", MB100 + 1); put("b.bin", 2 * MB100);
        // Columns: tile, cleaner class, text view id, row text to tap, expected sorted rows right
        // after confirming, and clean button id.
        Object[][] cases = {{R.id.ll_png, AlbumActivity.class, R.id.tv_artist, "a.jpg", Arrays.asList("ad", "b.jpg"), R.id.ll_clean},
                {R.id.ll_video, VideoActivity.class, R.id.tv_artist, "a.mp4", Arrays.asList("ad", "b.mp4"), R.id.ll_clean},
                {R.id.ll_music, MusicActivity.class, R.id.tv_name, "a.mp3", Arrays.asList("ad", "b.mp3"), R.id.ll_clean},
                {R.id.ll_file, BigFileActivity.class, R.id.tv_size, "100.00MB", Arrays.asList("200.00MB", "ad"), R.id.btn_cleanAll},
                {R.id.ll_install, PackageActivity.class, R.id.tv_size, "1B", Arrays.asList("2B", "ad"), R.id.btn_cleanAll}};
        for (Object[] c : cases) {
            Activity a = open((int) c[0], (Class<? extends Activity>) c[1]);
            tapRow(a, (int) c[2], (String) c[3]);
            confirm(a, (int) c[5]);
            // getNextScheduledTaskTime is zero while nothing is queued on the main looper; the
            // wait is capped at 1000 × 10 ms.
            for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero(); i++) {
                Thread.sleep(10); // until the cleaning thread has posted to the main thread
            }
            // Rows are checked before the done message appears, so the tapped file's row must
            // leave at once.
            assertEquals(c[4], rows(a, (int) c[2]));
            // Leaving the cleaner and idling 4 s must not bring up the done message: the latest
            // dialog still holds the confirm prompt.
            opened.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals("确定要清理吗？", dialogText());
        }
    }

    @Test
    public void aRowReboundToAFileThatIsNoPackageShowsNoOtherPackage() throws Exception {
        // app.apk is a real package with no gap; other.apk is ten zero bytes and no package.
        apk("app.apk", 0); put("other.apk", 10);
        Activity packages = open(R.id.ll_install, PackageActivity.class);
        // Created after the package list was opened, so only the big-file list sees them; big.apk
        // exceeds MB100 through its gap.
        apk("big.apk", MB100); put("big.bin", MB100 + 1);
        for (Activity a : new Activity[]{packages, open(R.id.ll_file, BigFileActivity.class)}) {
            RecyclerView rv = a.findViewById(R.id.recycler);
            RecyclerView.Adapter adapter = rv.getAdapter();
            // One holder is rebound through every position while a fresh holder is made for each
            // position, and their name and version texts must match. So binding a non-package row
            // or a placeholder must not keep the previous package's values.
            RecyclerView.ViewHolder reused = adapter.createViewHolder(rv, 0);
            for (int p : new int[]{0, 2, 0}) { // rows: file, placeholder, file
                RecyclerView.ViewHolder fresh = adapter.createViewHolder(rv, 0);
                adapter.bindViewHolder(fresh, p);
                adapter.bindViewHolder(reused, p);
                for (int id : new int[]{R.id.tv_name, R.id.tv_version}) {
                    assertEquals(((TextView) fresh.itemView.findViewById(id)).getText().toString(),
                            ((TextView) reused.itemView.findViewById(id)).getText().toString());
                }
            }
        }
    }
}
