/*
 * Loads game resources from the running MIDlet's assets and turns them into images, short tables,
 * script rows, an int or text. IS opens each asset, and every loader above it goes through IS and
 * closes the stream in a finally block on every path. A missing asset, a missing MIDlet or a read
 * error gives null, or -1 for initGate. Multi-byte numbers are read big-endian, as DataInputStream
 * reads them.
 */
package king86;

import android.api.lcdui.Image;
import android.api.midlet.MIDlet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取游戏资源：运行中的 MIDlet 的 assets，路径去掉开头的 '/'。
 * 文件不存在（或没有运行中的 MIDlet）时返回 null，initGate 返回 -1。
 */
public class Load
{
	/**
	 * 打开资源，不存在时返回 null
	 */
	public static InputStream IS(String path)
	{
		if (path == null || MIDlet.Midlet == null)
			return null;
		// Asset paths are relative, so every leading slash is stripped; "//img/a.png" becomes
		// "img/a.png".
		while (path.startsWith("/"))
			path = path.substring(1);
		try
		{
			return MIDlet.Midlet.getAssets().open(path);
		}
		catch (IOException e)
		{
			// A missing asset makes open throw IOException, which is turned into null here.
			return null;
		}
	}

	/**
	 * 整个资源的字节，不存在时返回 null
	 */
	private static byte[] loadBytes(String path)
	{
		InputStream in = IS(path);
		if (in == null)
			return null;
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Reads until read gives 0 or -1, and appends each chunk in order.
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		}
		catch (IOException e)
		{
			return null;
		}
		finally
		{
			close(in);
		}
	}

	/**
	 * Errors on close are ignored, so cleanup never replaces the loader's own result.
	 */
	private static void close(InputStream in)
	{
		try
		{
			in.close();
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * 图片，不存在（或不是图片）时返回 null
	 */
	public static Image LoadImage(String path)
	{
		InputStream in = IS(path);
		if (in == null)
			return null;
		try
		{
			// Catches every exception, including the IOException that createImage throws for
			// undecodable data, and returns null.
			return Image.createImage(in);
		}
		catch (Exception e)
		{
			System.out.println("LoadImage err: " + path);
			return null;
		}
		finally
		{
			close(in);
		}
	}

	/**
	 * 角色表：short 条数 N，接着 N*11 个 short，返回平铺的 short[]
	 */
	public static short[] initActorScript(String path)
	{
		InputStream in = IS(path);
		if (in == null)
			return null;
		try
		{
			DataInputStream dis = new DataInputStream(in);
			// The first short is the record count N, and 11 shorts follow per record; N = 3 reads
			// 33 shorts. A file that ends early throws EOFException, which is an IOException, so
			// the loader returns null.
			int n = dis.readShort() * 11;
			short[] data = new short[n];
			for (int i = 0; i < n; i++)
				data[i] = dis.readShort();
			return data;
		}
		catch (IOException e)
		{
			System.out.println("initActorScript err: " + path);
			return null;
		}
		finally
		{
			close(in);
		}
	}

	/**
	 * 剧本：short 行数，接着每行 8 个 short；第 7 列（运行状态）清零
	 */
	public static int[][] initScript(String path)
	{
		InputStream in = IS(path);
		if (in == null)
			return null;
		try
		{
			DataInputStream dis = new DataInputStream(in);
			int rows = dis.readShort();
			int[][] data = new int[rows][8];
			for (int i = 0; i < rows; i++)
			{
				for (int j = 0; j < 8; j++)
					data[i][j] = dis.readShort();
				// Whatever the file holds in column 7 is overwritten, so every row starts with
				// state 0.
				data[i][7] = 0;
			}
			return data;
		}
		catch (IOException e)
		{
			System.out.println("initScript err: " + path);
			return null;
		}
		finally
		{
			close(in);
		}
	}

	/**
	 * 一个 int，不存在时返回 -1
	 */
	public static int initGate(String path)
	{
		InputStream in = IS(path);
		if (in == null)
			return -1;
		try
		{
			return new DataInputStream(in).readInt();
		}
		catch (IOException e)
		{
			return -1;
		}
		finally
		{
			close(in);
		}
	}

	/**
	 * 整个文件按 UTF-8 读成字符串，不存在时返回 null
	 */
	public static String loadDataToUTF8(String path)
	{
		byte[] data = loadBytes(path);
		if (data == null)
			return null;
		return new String(data, java.nio.charset.StandardCharsets.UTF_8);
	}

	/**
	 * UTF-8 文本按 '\n' 分行，去掉 '\r'，末尾的空行不要；不存在时返回 null
	 */
	public static String[] loadStringArrayOne(String path)
	{
		String text = loadDataToUTF8(path);
		if (text == null)
			return null;
		// The split limit of -1 keeps trailing empty strings. "a\r\nb\n" becomes "a\nb\n" and then
		// ["a", "b", ""], and the check below drops the last empty entry, giving ["a", "b"]. An
		// empty file gives one empty line.
		String[] lines = text.replace("\r", "").split("\n", -1);
		int n = lines.length;
		if (n > 1 && lines[n - 1].length() == 0)
			n--;
		String[] out = new String[n];
		System.arraycopy(lines, 0, out, 0, n);
		return out;
	}
}
