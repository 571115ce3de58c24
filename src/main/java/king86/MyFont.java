/*
 * Draws text with a bitmap font whose glyphs are square cells stored at one bit per pixel.
 * loadFont fills the static glyph table, and each drawString variant expands a character's glyph
 * into ARGB pixels in the current color, then advances by charWidth. A font must be loaded first.
 * Characters missing from the font draw nothing but still advance.
 */
package king86;

import android.api.lcdui.Font;
import android.api.lcdui.Graphics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

public class MyFont {

    /**
     * 字体宽度,高度
     */
    public static int setFontWidth, setFontHeight;

    private static String okTxt;

    /**
     * 生成的字体图片大小
     */
    private static int okSizeW;

    private static byte okbyte[][];

    public static final Font font = Font.getFont(64,
	    Font.STYLE_BOLD, Font.SIZE_SMALL);

    public MyFont(String liy) {

    }

    /**
     * 字体宽度
     */
    public static int charWidth(char c) {
	// Space and all other characters, such as CJK, take the full cell. Example with a 16-pixel
	// font: 'A' advances 8 and a Chinese character advances 16.
	if (c >= 33 && c <= 126) {
	    return setFontWidth / 2;
	}

	return setFontWidth;
    }

    /**
     * 画单个字
     */
    private static void drawString(Graphics g, char ch, int x, int y) {
	int bit = 0;
	int glyph = okTxt.indexOf(ch);

	if (glyph != -1) {
	    int i, rgb[] = new int[okSizeW * okSizeW];
	    int c = g.getColor();
	    int j = 0;
	    int k = 0;

	    // getColor gives 0xRRGGBB, so adding 0xff000000 makes set pixels opaque. Unset pixels are
	    // transparent.
	    c += 0xff000000;
	    for (i = 0; i < okSizeW; i++) {
		for (int ii = 0; ii < okSizeW; ii++) {
		    // Bits are read most significant first. Example with a 16-pixel cell: row 1, column 3
		    // is j = 19, which is bit 3 of byte 2.
		    bit = j % 8;

		    if (getByteIndex(okbyte[glyph][k], bit) != 0)
			rgb[j] = c;
		    else
			rgb[j] = 0x00ffffff;

		    j++;
		    // 每8个像素换到下一个字节
		    if (j % 8 == 0)
			k++;

		}
	    }

	    Paint.DrawRGB(g, x, y, okSizeW, okSizeW, rgb);
	}

    }

    /**
     * 单行画字符串
     */
    public static void drawString(Graphics g, String txt, int x, int y) {
	int a = 0;
	for (int i = 0; i < txt.length(); i++) {
	    char c = txt.charAt(i);
	    drawString(g, c, x + a, y);
	    a = a + charWidth(c);
	}

    }

    /**
     * HCENTER and RIGHT shift left by half or all of stringWidth. VCENTER and BOTTOM shift up by
     * half or all of the height.
     */
    public static void drawString(Graphics g, String txt, int x, int y,
	    int anchor) {
	int a = 0;
	// 水平居中
	if ((anchor & Graphics.HCENTER) != 0)
	    x -= stringWidth(txt) / 2;
	// 垂直居中
	if ((anchor & Graphics.VCENTER) != 0)
	    y -= setFontHeight / 2;
	// 右对齐
	if ((anchor & Graphics.RIGHT) != 0)
	    x -= stringWidth(txt);
	// 底部对齐
	if ((anchor & Graphics.BOTTOM) != 0)
	    y -= setFontHeight;

	for (int i = 0; i < txt.length(); i++) {
	    char c = txt.charAt(i);
	    drawString(g, c, x + a, y);
	    a = a + charWidth(c);
	}

    }

    /**
     * 单行画子字符串
     */
    public static void drawSubstring(Graphics g, String txt, int start, int len,
	    int x, int y) {
	int a = 0;
	// len is a character count, so characters start..start+len-1 are drawn.
	for (int i = start; i < start + len; i++) {
	    char c = txt.charAt(i);
	    drawString(g, c, x + a, y);
	    a = a + charWidth(c);
	}

    }

    /**
     * For i = 0 the result is negative, and callers only compare it with zero.
     */
    private static int getByteIndex(byte b, int i) {
	return (byte) ((byte) (128 >> i) & b);
    }

    /**
     * 载入字体文件
     */
    public static void loadFont(String path) {
	byte r[] = loadRes(path);
	if (r != null) {
	    DataInputStream dis = new DataInputStream(new ByteArrayInputStream(r));
	    try {
		// Font file layout: cell size, then the glyph characters as a UTF string, then size * size
		// / 8 bytes per glyph in string order. Example: size 16 gives 32 bytes per glyph.
		// Read into locals, so a file that fails partway leaves the current font whole.
		int size = dis.readInt();
		String txt = dis.readUTF();
		byte glyphs[][] = new byte[txt.length()][];
		for (int i = 0; i < txt.length(); i++) {
		    glyphs[i] = new byte[size * size / 8];
		    dis.readFully(glyphs[i]);
		}
		okSizeW = size;
		okTxt = txt;
		okbyte = glyphs;
		setFontWidth = setFontHeight = okSizeW;
	    } catch (Exception ee) {
		System.out.println("读取字体资源出错:  " + path);
	    }

	}

    }

    /**
     * Returns null when reading fails before the array is made.
     */
    private static byte[] loadRes(String s) {
	byte r[] = null;
	InputStream in;
	try {
	    in = Load.IS(s);

	    int ic = in.available();
	    // available() 返回0时逐字节计数长度，再重新打开资源
	    if (in != null && ic == 0) {
		while (in.read() != -1)
		    ic++;
		in.close();
		in = Load.IS(s);
	    }
	    r = new byte[ic];
	    // A single read may return fewer bytes than asked.
	    new DataInputStream(in).readFully(r);
	    in.close();
	    in = null;
	} catch (Exception e) {
	    System.out.println("读取字体资源出错:  " + s);
	}
	return r;
    }

    public static void setFont(String s) {
	loadFont(s);
    }

    /**
     * 字符串长度
     */
    public static int stringWidth(String txt) {
	int width = 0;
	if (txt != null) {
	    for (int i = 0; i < txt.length(); i++) {
		width += charWidth(txt.charAt(i));
	    }
	}
	return width;
    }

}
