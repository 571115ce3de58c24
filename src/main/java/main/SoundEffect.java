/*
 * Plays short effects from assets through one SoundPool. getSoundID opens each file once and
 * caches its id, with 0 meaning it could not be opened. SoundPool loads asynchronously, so
 * playEffect parks a request in waitPlay until onLoadComplete marks the id loaded and plays it.
 * Each started stream goes into a ring of MAX_STREAMS slots, which stopAllEffects walks. The
 * methods that touch the maps are synchronized, the load callback included.
 */
package main;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

/**
 * 音效：assets 中的 sound/*.ogg，由 SoundPool 播放。
 * A file that is missing or cannot be loaded is skipped without an error.
 */
public class SoundEffect implements SoundPool.OnLoadCompleteListener
{
	private static final int MAX_STREAMS = 8;

	private final Context context;
	private final SoundPool soundPool;
	//文件名 -> SoundPool 的 soundID (0 = 无法加载)
	private final HashMap<String, Integer> soundID = new HashMap<String, Integer>();
	//已加载完成的 soundID
	private final HashMap<Integer, Boolean> loaded = new HashMap<Integer, Boolean>();
	//加载中就被要求播放的 soundID -> 是否循环
	private final HashMap<Integer, Boolean> waitPlay = new HashMap<Integer, Boolean>();
	//最近播放的流，stopAllEffects 时停止
	private final int[] streamID = new int[MAX_STREAMS];
	private int streamIndex = 0;

	public SoundEffect(Context context)
	{
		this.context = context;
		soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(this);
	}

	/** 预加载音效，name 如 "sound/button.ogg" */
	public synchronized void preloadEffect(String name)
	{
		getSoundID(name);
	}

	/** 播放音效，loop 为 true 时循环播放 */
	public synchronized void playEffect(String name, boolean loop)
	{
		int id = getSoundID(name);
		if (id == 0)
			return;
		if (loaded.containsKey(id)) {
			play(id, loop);
		} else {
			// A second request before loading ends overwrites the loop flag; the sound still plays
			// only once.
			waitPlay.put(id, loop);
		}
	}

	/** 停止所有正在播放的音效 */
	public synchronized void stopAllEffects()
	{
		waitPlay.clear();
		for (int i = 0; i < MAX_STREAMS; i++) {
			if (streamID[i] != 0) {
				soundPool.stop(streamID[i]);
				streamID[i] = 0;
			}
		}
	}

	public synchronized void onLoadComplete(SoundPool pool, int sampleId, int status)
	{
		// A failed load never enters loaded, so later requests for that id wait in waitPlay until
		// stopAllEffects clears it.
		if (status != 0)
			return;
		loaded.put(sampleId, true);
		Boolean loop = waitPlay.remove(sampleId);
		if (loop != null)
			play(sampleId, loop);
	}

	private void play(int id, boolean loop)
	{
		int stream = soundPool.play(id, 1.0f, 1.0f, 1, loop ? -1 : 0, 1.0f);
		if (stream != 0) {
			streamID[streamIndex] = stream;
			// The ring overwrites its oldest slot: the ninth stream goes to slot 0, so
			// stopAllEffects reaches only the eight most recent streams.
			streamIndex = (streamIndex + 1) % MAX_STREAMS;
		}
	}

	private int getSoundID(String name)
	{
		Integer id = soundID.get(name);
		if (id == null) {
			id = 0;
			try {
				AssetFileDescriptor afd = context.getAssets().openFd(name);
				id = soundPool.load(afd, 1);
				afd.close();
			} catch (IOException e) {
				// 文件不存在或无法打开：不播放
			}
			// A failed open is cached as 0 too, so a missing file is opened only once.
			soundID.put(name, id);
		}
		return id;
	}
}
