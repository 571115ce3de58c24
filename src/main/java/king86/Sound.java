/*
 * Plays background music from raw resources through a single MediaPlayer. Start reuses the current
 * player when the same id is asked for again; otherwise Stop releases the old player before a new
 * one is created. pause keeps the player, so a later Start of the same id resumes it.
 */
package king86;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 背景音乐：用 MediaPlayer 播放 R.raw 里的音乐，同一时间只放一首。
 */
public class Sound
{
	private final Context context;
	private MediaPlayer player;
	/** 正在放（或暂停中）的音乐的资源 id，-1 表示没有 */
	private int playingID = -1;

	public Sound(Context context)
	{
		this.context = context;
	}

	/**
	 * 播放音乐 id（R.raw.*）。同一首正在放时不重新开始；暂停中的同一首继续放。
	 */
	public void Start(int id, boolean loop)
	{
		// Same id: only looping is updated and a paused player resumes, so repeated calls don't
		// restart the track.
		if (player != null && playingID == id)
		{
			player.setLooping(loop);
			if (!player.isPlaying())
				player.start();
			return;
		}
		Stop();
		// 没有媒体解码时 create 返回 null，这时不放
		player = MediaPlayer.create(context, id);
		if (player == null)
		{
			Log.w("Sound", "cannot play " + id);
			return;
		}
		playingID = id;
		player.setLooping(loop);
		player.start();
	}

	/**
	 * 停止并释放音乐
	 */
	public void Stop()
	{
		if (player != null)
		{
			// stop can throw IllegalStateException in some player states; it is swallowed so that
			// release still runs.
			try
			{
				player.stop();
			}
			catch (IllegalStateException e)
			{
			}
			player.release();
			player = null;
		}
		// Reset even when there was no player, so the next Start always creates a new one.
		playingID = -1;
	}

	/**
	 * 暂停，之后 Start 同一首时继续
	 */
	public void pause()
	{
		if (player != null && player.isPlaying())
			player.pause();
	}
}
