/*
 * Wraps text into lines no wider than a given pixel width and groups those lines into pages, then
 * draws them either whole or one character at a time. Colour codes can appear inside the text:
 * "0x" followed by six hex digits sets a colour, and "^" goes back to the default colour.
 * splitString(String,int) builds the lines, splitArray cuts them into pages, and setColPrint
 * stores the pages in the shared static printText. drawPrint is called once per frame and reveals
 * text by advancing lineNum and printCount. breakPrint, setPrintState, isNextPrint and isSubPrint
 * all move through that same state, and every one of them needs printText to be laid out first.
 */
package king86;

import android.api.lcdui.Graphics;

import java.util.Vector;

public final class TextUtil
{
	/**
	 * When true at the next setColPrint, the first page of the new layout is shown complete at
	 * once instead of being revealed; setColPrint then clears it.
	 */
	private static boolean isPrintBreak;

	/**
	 * Index of the line being revealed on the current page; every line before it is drawn in full.
	 */
	private static byte lineNum;

	/**
	 * Number of characters of line lineNum revealed so far; it is divided by PRINT_FRE before use.
	 */
	private static int printCount;

	public static final byte PRINT_FRE = 1;

	/**
	 * Index of the page in printText that is shown now.
	 */
	private static byte printPage;

	/**
	 * Pages of wrapped lines; null means the next drawPrint must lay the text out again.
	 */
	private static String[][] printText;

	/**
	 * Lines cached by drawSplitString until resetHelpText sets this to null.
	 */
	private static String[] HelpText;

	/**
	 * Marker line that splitString emits for a form feed; splitArray ends the page there and drops
	 * the marker, as it does for any line equal to this text.
	 */
	public static final String NEXT = "下一页";

	/**
	 * Within this class it is only reset to 0, by the three-argument setColPrint.
	 */
	public static byte printWait;

	/**
	 * The last open colour code ("0x" plus six characters) seen by splitString. It is put back at
	 * the start of each following wrapped line so the colour carries across breaks; '^' clears it.
	 * It stays set between calls until setColPrint resets it.
	 */
	static String carriedColor = null;

	static boolean isCarriedColor = false;

	public static void DrawRectText(Graphics g, String msg, int msgColor,
			int x, int y, int w, int h)
	{
		Paint.clip(g, x, y, w, h);
		g.setColor(msgColor);
		String str[] = splitString(msg, w);
		// 用来限制每一页显示的行数
		for (int i = 0; i < str.length; i++)
		{
			if ((MyFont.setFontHeight + 1) * (i + 1) < h)
			{

				Paint.DrawStringClip(g, str[i], 15597476,
						x, y + (MyFont.setFontHeight + 1) * i,
						Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	public static void DrawRectText(Graphics g, String msg, int msgColor,
			int x, int y, int w, int h, int space)
	{
		Paint.clip(g, x, y, w, h);
		g.setColor(msgColor);
		String str[] = splitString(msg, w);
		// 用来限制每一页显示的行数
		for (int i = 0; i < str.length; i++)
		{
			// A line is drawn only if its bottom edge, space lower for each line above, fits inside h.
			if ((MyFont.setFontHeight + 1 + space) * i + MyFont.setFontHeight + 1 < h)
			{
				// With font height 12 and space 2, line i is drawn 15 * i pixels below y.
				Paint.DrawStringClip(g, str[i], 15597476,
						x, y + (MyFont.setFontHeight + 1 + space) * i,
						Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * Same layout as the first DrawRectText, except that Paint.clip is not called first.
	 */
	public static void DrawAboutText(Graphics g, String msg, int msgColor,
			int x, int y, int w, int h)
	{
		g.setColor(msgColor);
		String str[] = splitString(msg, w);
		// 用来限制每一页显示的行数
		for (int i = 0; i < str.length; i++)
		{
			if ((MyFont.setFontHeight + 1) * (i + 1) < h)
			{

				Paint.DrawStringClip(g, str[i], 15597476,
						x, y + (MyFont.setFontHeight + 1) * i,
						Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * Marks every line of the current page as revealed, so the next drawPrint draws that page
	 * complete. printText must not be null.
	 */
	public static void breakPrint()
	{
		lineNum = (byte) TextUtil.printText[TextUtil.printPage].length;
	}

	/**
	 * Lays the text out on the first call after a release. The result is the width together with
	 * the page's line count times the font height.
	 */
	public static int[] drawPrint(Graphics g, String text, int textColor,
			int x, int y, int textWidth, int textLines, boolean isJustify,
			int linesHeight)
	{
		if (printText == null)
		{
			setColPrint(text, textWidth, textLines);
		}
		// With PRINT_FRE equal to 1, one character is revealed per call.
		int subPrintCount = printCount / PRINT_FRE;
		int textHeight = TextUtil.printText[TextUtil.printPage].length
				* MyFont.setFontHeight;
		int textRect[] = new int[] { textWidth, textHeight };

		g.setFont(MyFont.font);

		g.setColor(textColor);
		for (int i = 0; i < TextUtil.printText[TextUtil.printPage].length; i++)
		{
			// A maxSubIndex of -1 draws the whole line.
			if (i < lineNum)

				setSplitColDrawPrint(
						g,
						TextUtil.printText[TextUtil.printPage][i],
						x,
						y +  MyFont.setFontHeight * i,	
						textColor, -1);
		}

		// Once lineNum reaches the page length, nothing advances any more and isPrintOver becomes
		// true.
		if (lineNum < printText[printPage].length)
		{
			if (subPrintCount > 0)
				setSplitColDrawPrint(g, printText[TextUtil.printPage][lineNum],
						x,
						y + MyFont.setFontHeight * lineNum,
						textColor, subPrintCount);

			if (subPrintCount < printText[TextUtil.printPage][lineNum].length())
			{
				if (printText[printPage][lineNum].charAt(subPrintCount) == '0')
				{
					if (subPrintCount + 1 <= printText[printPage][lineNum]
							.length() - 1)
					{
						// A colour code plus the character after it are revealed in one step: 8
						// code characters + 1 = 9. '^' works the same way with 1 + 1.
						if (printText[printPage][lineNum]
								.charAt(subPrintCount + 1) == 'x')
							printCount += 9;
						else
							printCount++;
					} else
						printCount++;
				} else if (printText[printPage][lineNum]
						.charAt(subPrintCount) == '^')
					printCount += 2;

				else if (printText[printPage][lineNum]
						.charAt(subPrintCount) == 'n')
				{
					// Reaching a literal 'n' moves on to the next line, so the rest of that line
					// appears all at once on the next frame.
					printCount = 0;
					lineNum++;
				} else
					printCount++;
			}

			else
			{
				// Line fully revealed, so the next line's reveal starts from its first character.
				printCount = 0;
				lineNum++;
			}
		}
		return textRect;
	}

	/**
	 * The lines are wrapped only once. Later calls reuse HelpText whatever str or maxWidth they
	 * pass, until resetHelpText is called.
	 */
	public static void drawSplitString(Graphics g, String str,
			int fontColor, int x, int y, int maxWidth, boolean isCenter)
	{
		if (HelpText == null)
			setHelpText(str, maxWidth);
		byte drawRow = (byte) HelpText.length;
		int drawCol = maxWidth;

		for (int i = 0; i < HelpText.length; i++)
		{
			if (i < drawRow)
			{
				int offsetX = isCenter ? (drawCol - MyFont
						.stringWidth(HelpText[i])) >> 1
						: 0;

				Paint.DrawString(g, HelpText[i], fontColor, x + offsetX, y
						+ MyFont.setFontHeight * i, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	public static boolean isNext()
	{
		return TextUtil.printPage < TextUtil.printText.length - 1;
	}

	/**
	 * Moves to the next page and restarts the reveal at its first line. It returns false and
	 * changes nothing on the last page.
	 */
	public static boolean isNextPrint()
	{
		boolean isNext = false;
		if (TextUtil.printPage < TextUtil.printText.length - 1)
		{
			isNext = true;
			printPage++;

			printCount = lineNum = 0;
		}
		return isNext;
	}

	public static boolean isPrintEnd()
	{
		return isPrintOver() && !isNext();
	}

	public static boolean isPrintOver()
	{
		return TextUtil.lineNum >= TextUtil.printText[TextUtil.printPage].length;
	}

	/**
	 * Moves back one page and restarts the reveal there. It does nothing on the first page.
	 */
	public static void isSubPrint()
	{
		if (TextUtil.printPage > 0)
		{
			printPage--;

			printCount = lineNum = 0;
		}
	}

	/**
	 * The argument is stored so that, after the next layout, its first page is shown complete at
	 * once.
	 */
	public static void releasePrintText(boolean isPrintBreak)
	{
		TextUtil.printText = null;
		TextUtil.isPrintBreak = isPrintBreak;
	}

	public static void renderSelection(Graphics g, String leftSoftKey,
			String rightSoftKey)
	{
		if (leftSoftKey != null)
		{
			// Both labels sit one font height above the bottom of the screen. The right label is
			// placed so that it ends 2 pixels from the right edge.
			renderText(g, leftSoftKey, 3,
					Paint.SCREEN_H - MyFont.setFontHeight,
					15597476,
					6362880, Graphics.TOP
							| Graphics.LEFT);
		}

		if (rightSoftKey != null)
		{
			renderText(g, rightSoftKey, Paint.SCREEN_W
					- MyFont.stringWidth(rightSoftKey) - 2,
					Paint.SCREEN_H - MyFont.setFontHeight,
					15597476,
					6362880, Graphics.TOP
							| Graphics.LEFT);
		}
	}

	public static void renderText(Graphics g, String text, int x, int y,
			int textColor, int edgeColor, int alignment)
	{
		int textX = x;

		// An x of -1 centres the text: SCREEN_W 240 and text width 100 give x = 70.
		if (textX == -1)
			textX = (Paint.SCREEN_W - MyFont.stringWidth(text))
					/ 2;

		Paint.clip(g);

		// Draws the text in the edge colour at four 1-pixel offsets, then draws the text itself on
		// top, which gives an outline. A negative edgeColor skips the outline.
		if (edgeColor >= 0)
		{
			Paint.DrawString(g, text, edgeColor, textX + 1, y, alignment);

			Paint.DrawString(g, text, edgeColor, textX - 1, y, alignment);

			Paint.DrawString(g, text, edgeColor, textX, y + 1, alignment);

			Paint.DrawString(g, text, edgeColor, textX, y - 1, alignment);
		}

		Paint.DrawString(g, text, textColor, textX, y, alignment);
	}

	/**
	 * Same as renderText, but it draws through DrawStringClip and does not call Paint.clip.
	 */
	public static void renderTextClip(Graphics g, String text, int x, int y,
			int textColor, int edgeColor, int alignment)
	{
		int textX = x;

		if (x == -1)
			textX = (Paint.SCREEN_W - MyFont.stringWidth(text))
					/ 2;

		if (edgeColor >= 0)
		{
			Paint.DrawStringClip(g, text, edgeColor, textX + 1, y,
					alignment);

			Paint.DrawStringClip(g, text, edgeColor, textX - 1, y,
					alignment);

			Paint.DrawStringClip(g, text, edgeColor, textX, y + 1,
					alignment);

			Paint.DrawStringClip(g, text, edgeColor, textX, y - 1,
					alignment);
		}

		Paint.DrawStringClip(g, text, textColor, textX, y, alignment);
	}

	/**
	 * Same as renderText, but x is used as given, so -1 does not centre.
	 */
	public static void renderTextFull(Graphics g, String text, int x,
			int y, int textColor, int edgeColor, int alignment)
	{
		Paint.clip(g);

		if (edgeColor >= 0)
		{
			Paint.DrawString(g, text, edgeColor, x + 1, y, alignment);
			Paint.DrawString(g, text, edgeColor, x - 1, y, alignment);

			Paint.DrawString(g, text, edgeColor, x, y + 1, alignment);
			Paint.DrawString(g, text, edgeColor, x, y - 1, alignment);
		}

		Paint.DrawString(g, text, textColor, x, y, alignment);
	}

	public static void resetHelpText()
	{
		HelpText = null;
	}

	public static void setColPrint(String text, int textWidth, int textLines)
	{
		carriedColor = null;

		// A textLines of -1 puts all lines on one page, ending pages only at form-feed markers.
		// The first pass counts the lines that splitArray keeps, without the markers, and that
		// count becomes the page size.
		if (textLines == -1)
		{
			String str[][] = splitArray(splitString(text, textWidth),
			80 / MyFont.setFontHeight); 			
			int lineCount = 0;
			for(int i=0; i<str.length; i++) {
				for(int j=0; j<str[i].length; j++) {
					lineCount++;
				}
			}
			
			// The counting pass leaves the colour of an unclosed code behind, so clear it again.
			carriedColor = null;
			printText = splitArray(splitString(text, textWidth),
					lineCount);
		}
		else
			printText = splitArray(splitString(text, textWidth), textLines
					/ (MyFont.setFontHeight));

		printCount = lineNum = printPage = 0;

		if (isPrintBreak)
			breakPrint();

		TextUtil.isPrintBreak = false;
		printWait = 0;
	}

	public static void setColPrint(String text, int textWidth,
			int textLines, boolean isJustify)
	{
		carriedColor = null;

		// Justified text reserves 2 more pixels per line: textLines 84 with font height 12 gives
		// 84 / 14 = 6 lines per page. Unlike the other overload, this one leaves printWait as it
		// is.
		printText = splitArray(splitString(text, textWidth), textLines
				/ (MyFont.setFontHeight 
						+ (isJustify ? 2 : 0)));

		printCount = lineNum = printPage = 0;

		if (isPrintBreak)
			breakPrint();

		TextUtil.isPrintBreak = false;
	}

	public static void setHelpText(String text, int textWidth)
	{
		HelpText = splitString(text, textWidth);

	}

	/**
	 * Advance action. A page still being revealed is completed. A completed page moves on to the
	 * next one. After the last page the text is released, and the method returns true.
	 */
	public static boolean setPrintState()
	{
		boolean isReleased = false;

		if (TextUtil.isPrintOver())
		{
			if (!isNextPrint())
			{

				releasePrintText(false);
				isReleased = true;
			}
		} else
			breakPrint();
		return isReleased;
	}

	public static void setSplitColDrawPrint(Graphics g, String text, int x,
			int y, int defColor, int maxSubIndex)
	{
		int offsetX = 0;
		int maxIndex = text.length();

		// A negative limit, or one past the end, means the whole string is drawn.
		if (maxSubIndex < 0 || maxSubIndex >= maxIndex)
			maxSubIndex = maxIndex;

		for (int i = 0; i < maxSubIndex; i++)
		{
			// The skip of 7 below plus the loop increment passes over all 8 characters of the code.
			if (i < maxSubIndex - 2 && text.substring(i, i + 2).equals("0x"))
			{
				// i .. i+2 为0x, i+2..i+2+6 为16进制颜色
				g
						.setColor(Integer.parseInt(text.substring(i + 2, i + 2
								+ 6), 16));
				i += 7;

			} else if (text.charAt(i) == '^')
			{

				g.setColor(defColor);
			} else
			{

				// Each character is drawn on its own in the current colour, so colour changes can
				// take effect in the middle of a line.
				Paint.DrawSubString(g, text, g.getColor(), x + offsetX, y, i,
						1);
				// 重新计算 偏移量
				offsetX += MyFont.charWidth(text.charAt(i));
			}
		}
	}

	public static final String[][] splitArray(String[] str, int maxCount)
	{

		// The first pass only counts pages so the array can be sized; the second pass fills it by
		// the same rules.
		int index = 0, row = 0, i;
		String[][] tempStr;
		for (i = 0; i < str.length; i++)
		{
			if (str[i].equals(NEXT))
			{
				// A marker ends a page only if that page already has lines, so a marker at the
				// start or several markers in a row make no empty page. Only index++ matters here,
				// since row is reset next.
				row = row != 0 ? index++ : index;
				row = 0;
			} else
			{
				row++;
				// Example: [a, b, c, NEXT, d] with maxCount 2 gives [[a, b], [c], [d]].
				if (row % maxCount == 0 || i == str.length - 1)
				{
					index++;
					row = 0;
				}
			}

		}
		// Input with no kept lines still yields one page slot, which is left null.
		index = index == 0 ? 1 : index;
		tempStr = new String[index][];

		Vector vector = new Vector();
		i = index = row = 0;
		for (; i < str.length; i++)
		{
			if (str[i].equals(NEXT))
			{
				if (row != 0)
				{
					tempStr[index] = new String[vector.size()];

					vector.copyInto(tempStr[index]);
					vector.removeAllElements();
					index++;
					row = 0;
				}
			} else
			{
				vector.addElement(str[i]);
				row++;
				if (row % maxCount == 0 || i == str.length - 1)
				{
					tempStr[index] = new String[vector.size()];
					vector.copyInto(tempStr[index]);
					vector.removeAllElements();
					index++;
					row = 0;
				}
			}
		}
		return tempStr;
	}

	public static String splitString(String src, String m, String n)
	{
		int startIndex = src.indexOf(m);
		int beginIndex = startIndex + m.length();
		int endIndex = src.indexOf(n, beginIndex);

		// Returns the text between the first m and the next n after it, for example "a[xy]b" with
		// "[" and "]" gives "xy". It returns null if m is missing, n does not follow, or nothing
		// lies between them.
		return startIndex == -1 || (endIndex <= beginIndex) ? null : src
				.substring(beginIndex, endIndex);
	}

	public static final String[] splitString(String str, int length)
	{
		if (str == null)
			return null;

		// Keeps the limit at least one wide character, so a line can take at least one such
		// character and does not break at i = 0 over and over.
		if (length < MyFont.charWidth('哈'))
			length = MyFont.charWidth('哈');

		Vector vec = new Vector();
		int width = 0;
		int i = 0;
		char ch;
		loop: while (str.length() > i)
		{

			ch = str.charAt(i);

			switch (ch)
			{
			case 8: // Backspace
			{
				StringBuffer str_buffer = new StringBuffer(str);
				str_buffer.deleteCharAt(i);
				str = str_buffer.toString();
			}
				// i is not advanced, so the character that moved into position i is examined next.
				// After a tab, that means the two inserted full-width spaces are measured as
				// normal characters.
				break;
			case 9: // Tab
			{
				StringBuffer str_buffer = new StringBuffer(str);
				str_buffer.deleteCharAt(i);
				str_buffer.insert(i, "　　");
				str = str_buffer.toString();
			}
				break;
			case 12:
			{

				StringBuffer str_buffer = new StringBuffer(str);

				str_buffer.deleteCharAt(i);
				str = str_buffer.toString();
				// The marker is added without ending the current line, so text before and after
				// the form feed stays in the line being built, and the marker comes ahead of that
				// line.
				vec.addElement(NEXT);
				continue loop;

			}

			case 13: // CR
			{

				StringBuffer str_buffer = new StringBuffer(str);

				str_buffer.deleteCharAt(i);
				str = str_buffer.toString();
			}
				break;

			case 10: // LF
			{
				vec.addElement(str.substring(0, i));
				str = str.substring(i + 1);
				if (carriedColor != null)
				{
					StringBuffer str_buffer = new StringBuffer(str);
					str_buffer.insert(0, carriedColor);
					str = str_buffer.toString();
				}
				width = 0;
				i = 0;
			}
				break;
			case '|':
			{
				vec.addElement(str.substring(0, i));
				str = str.substring(i + 1);
				if (carriedColor != null)
				{
					StringBuffer str_buffer = new StringBuffer(str);
					str_buffer.insert(0, carriedColor);
					str = str_buffer.toString();
				}
				width = 0;
				i = 0;
			}

				break;

			default:
			{
				int tempWidth = width + MyFont.charWidth(ch);
				// The character that overflows starts the next line. At width 100 with 12-pixel
				// characters, 8 fit (96) and the 9th would reach 108.
				if (tempWidth > length)
				{
					vec.addElement(str.substring(0, i));
					str = str.substring(i);
					if (carriedColor != null)
					{
						StringBuffer str_buffer = new StringBuffer(str);
						str_buffer.insert(0, carriedColor);
						str = str_buffer.toString();
					}
					width = 0;
					i = 0;
				} else if (ch == '^')
				{
					carriedColor = null;
					i++;

				} else if (ch == '0')
				{
					if (i + 1 <= str.length() - 1)
					{
						char temp = str.charAt(i + 1);
						if (temp == 'x')
						{
							// Needs six characters after "0x", otherwise charAt throws. The code
							// is skipped whole and adds no width.
							carriedColor = "0x" + str.charAt(i + 2)
									+ str.charAt(i + 3) + str.charAt(i + 4)
									+ str.charAt(i + 5) + str.charAt(i + 6)
									+ str.charAt(i + 7);
							i += 8;
						} else
						{
							width = tempWidth;
							i++;
						}
					} else
					{
						width = tempWidth;
						i++;
					}
				}

				else
				{
					width = tempWidth;
					i++;
				}

			}
				break;
			}
		}
		// The remainder is always added, so the result has at least one element; it is "" for
		// empty input or for text ending in a line break.
		vec.addElement(str);

		String[] res = new String[vec.size()];
		vec.copyInto(res);
		return res;
	}

	public static final String[] splitString(String src, String seg)
	{

		int i = 0;
		Vector vec = new Vector();
		int len = src.length();
		int index = 0;
		// seg must not be empty, because a match moves i forward by its length. Example: "a,,b"
		// split on "," gives ["a", "", "b"], and a trailing "," gives a trailing "".
		while (i <= len)
		{
			if (seg.length() + i > len)
			{
				vec.addElement(src.substring(index));
				break;
			}
			String temp = src.substring(i, seg.length() + i);
			if (temp.equals(seg))
			{
				vec.addElement(src.substring(index, i));
				i += seg.length();
				index = i;
			} else
				i++;
		}
		String[] dest = new String[vec.size()];
		vec.copyInto(dest);
		return dest;
	}

}
