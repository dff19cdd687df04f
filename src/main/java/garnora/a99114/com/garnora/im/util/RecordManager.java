package garnora.a99114.com.garnora.im.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import garnora.a99114.com.garnora.R;

/**
 * 录音与播放: records voice messages with MediaRecorder and plays audio messages with
 * MediaPlayer, one at a time. Use it from the main thread.
 */
public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private MediaPlayer player;
    private String playingPath;
    private ImageView playingIcon;
    private int playingDirection;

    private MediaRecorder recorder;
    private File recordFile;
    private long recordStart;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * Plays the audio file at path; icon shows the playing state until it ends. Tapping the clip
     * that is playing stops it; another clip stops the current one first.
     *
     * @param direction 1 for a sent clip (right side), else received (left side)
     */
    public void play(String path, ImageView icon, int direction) {
        boolean same = path.equals(playingPath);
        stopPlay();
        if (same) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
        } catch (IOException | RuntimeException e) {
            mp.release();
            return;
        }
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                stopPlay();
            }
        });
        player = mp;
        playingPath = path;
        playingIcon = icon;
        playingDirection = direction;
        icon.setImageResource(R.drawable.im_audio_playing);
        mp.start();
    }

    public boolean isPlaying() {
        return player != null;
    }

    public String getPlayingPath() {
        return playingPath;
    }

    public void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            player.release();
            player = null;
        }
        if (playingIcon != null) {
            playingIcon.setImageResource(playingDirection == 1 ? R.drawable.im_audio_right : R.drawable.im_audio_left);
            playingIcon = null;
        }
        playingPath = null;
    }

    /**
     * Starts recording into file (AMR). Returns false when the microphone cannot be used.
     */
    public boolean startRecord(File file) {
        cancelRecord();
        stopPlay();
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mr.setOutputFile(file.getPath());
            mr.prepare();
            mr.start();
        } catch (IOException | RuntimeException e) {
            mr.release();
            return false;
        }
        recorder = mr;
        recordFile = file;
        recordStart = SystemClock.elapsedRealtime();
        return true;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /**
     * Stops recording and returns its length in seconds (rounded); a take shorter than one second (or
     * a failed one) is deleted and 0 is returned.
     */
    public int stopRecord() {
        if (recorder == null) {
            return 0;
        }
        long ms = SystemClock.elapsedRealtime() - recordStart;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        if (!ok || ms < 1000) {
            recordFile.delete();
            return 0;
        }
        return (int) ((ms + 500) / 1000);
    }

    /** Stops recording and drops the file. */
    public void cancelRecord() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // nothing recorded yet
            }
            recorder.release();
            recorder = null;
            recordFile.delete();
        }
    }
}
