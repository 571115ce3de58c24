/*
 * Loads a tile map from a binary resource and draws the part in view. It can draw tile by tile
 * each frame, or through an off-screen buffer that wraps like a ring in both directions.
 * initMapData reads the grids, then CreatMapImage loads one tileset per layer and creates the
 * buffer when BufferMAP is set. All state is static and shared, so initMapData must run before any
 * SHOW_MAP call, and ClearMapImage stops drawing until the next load. Show_back tiles parallax
 * backgrounds, and getTile and its relatives answer queries in tile coordinates.
 */
package king86;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import java.io.DataInputStream;
import java.io.InputStream;

public final class Map {
    public static final int BITS = 8;
    
    private static byte MapLayerNum;

    private static byte TileHeight;

    private static byte TileWidth;

    private static short TileBorderHeight;

    private static short TileBorderWidth;

    /**
     * Holds MapLayerNum - 1 grids in row-major order. A cell is -1 when empty; otherwise its low
     * 13 bits are the tile number in that layer's tileset, and the bits above are flip flags.
     */
    private static short[][] MapData;

    /**
     * Holds one property byte per cell, indexed like MapData. Bit 7 makes getTilePro return -1,
     * bit 6 is tested by getTileHorizontal, and getTilePro returns the low 5 bits.
     */
    private static byte[] MapCheckData;

    private static boolean isMapBlack;

    private static Image[] MapBlack;

    private static boolean isDrawMap;

    private static byte MapImageNum;

    private static byte[] ImageID;

    private static boolean isFarMapBlack;

    private static Image[] s_imgLevel;

    private static int[] s_iTerrainPicWidth;

    static int X;

    static int Y;

    
    /**
     * The cell at tile (x, y) lives at pixel (x * TileWidth mod width, y * TileHeight mod height),
     * so scrolling never moves pixels that are already drawn.
     */
    private static Image s_imgBuffer;
    public static int s_iBufferWidth;
    public static int s_iBufferHeight;
    private static int m_iBeginX;
    private static int m_iBeginY;
    private static int m_iEndX;
    private static int m_iEndY;
    private static Graphics s_gBuffer;

    public static boolean BufferMAP=false;
    public static boolean isBlackScreen = false;

    
    private static byte[][] MapData_Byte;
    public static boolean s_bPaintBuffer = true;

    /**
     * Raising isBlackScreen makes both SHOW_MAP variants skip all drawing until CreatMapImage
     * lowers it again.
     */
    public static void ClearMapImage() {
	isBlackScreen = true;
	if (s_imgLevel != null) {
	    for (int i = 0; i < s_imgLevel.length; i++) {
		    s_imgLevel[i] = null;
	    }
	    s_imgLevel = null;
	}
	MapBlack = null;

    }

    public static void CloseFarMapBlack() {
	isFarMapBlack = false;
    }

    public static void CloseMapBlack() {
	isMapBlack = false;
    }

    /**
     * blackName, when given, needs at least two entries. The buffer is created before the tileset
     * loop because NewMapBufferImage resets the tile size to 64, and the widths below must use
     * that size.
     */
    private static void CreatMapImage(String[] blackName) {
	
	if (blackName != null) {
	    MapBlack = new Image[2];
	    for (int i = 0; i < MapBlack.length; i++) {
		MapBlack[i] = Load.LoadImage(blackName[i]);
	    }
	    isMapBlack = true;
	}
	if (BufferMAP) {
	    NewMapBufferImage();
	    s_bPaintBuffer = true;
	}
	s_imgLevel = new Image[MapImageNum];
	s_iTerrainPicWidth = new int[MapImageNum];
	for (int i = 0; i < MapImageNum; i++) {
		if (s_imgLevel[i] == null)
		    s_imgLevel[i] = Load.LoadImage("/map/" + ImageID[i] + ".png");
		// Stores the number of tiles per tileset row. Example: a 256-pixel tileset with 64-pixel
		// tiles gives 4, so tile 9 sits at row 2, column 1.
		s_iTerrainPicWidth[i] = s_imgLevel[i].getWidth() / TileWidth;
	}
	isBlackScreen  = false;
	isDrawMap = true;

    }
    public static int tiao=0;
    /**
     * Forces 64-pixel tiles and sizes the buffer to the screen plus two tiles, masked down to a
     * multiple of 64. Example: a 480-wide screen gives 480 + 128 = 608, masked to 576, which is 9
     * columns, exactly the span SHOW_MAP paints. The buffer image is created once and reused.
     */
    public static void NewMapBufferImage() {
	
	TileWidth = 64;
	TileHeight = 64;
	s_iBufferWidth = (Paint.SCREEN_W + TileWidth * 2) & ~(TileWidth -1);
	s_iBufferHeight = (Paint.SCREEN_H - tiao + TileHeight * 2) & ~(TileHeight-1);

    if (s_imgBuffer == null) {
		s_imgBuffer = Image.createImage(s_iBufferWidth, s_iBufferHeight);
		s_gBuffer = s_imgBuffer.getGraphics();
	    }
    }

    public static void OpenFarMapBlack() {
	isFarMapBlack = true;
    }

    public static void OpenMapBlack() {
	isMapBlack = true;
    }

    public static void SHOW_MAP(int mapX, int mapY, Graphics graphics) {
	Paint.clearRect(graphics, 0);
	if (isDrawMap) {
	    if (!BufferMAP)
		SHOW_MAP(graphics, mapX, mapY);
	    else {
		if (!isBlackScreen) {
		    int xBegin = mapX / TileWidth;
		    int xEnd = xBegin + Paint.SCREEN_W / TileWidth + 1;
		    int yBegin = mapY / TileHeight;
		    int yEnd = yBegin + (Paint.SCREEN_H-tiao) / TileHeight + 1;

		    if (s_bPaintBuffer) {
			s_bPaintBuffer = false;
			renderTerrain(xBegin, yBegin, xEnd, yEnd);
			m_iBeginX = xBegin;
			m_iEndX = xEnd;
			m_iBeginY = yBegin;
			m_iEndY = yEnd;
		    }

		    if (m_iBeginX != xBegin) {
			int tmpxEnd;
			int tmpxBegin;
			// Scrolling right paints from just past the old last column to the new last column.
			// Scrolling left paints from the new first column to just before the old first column.
			// Rows are handled the same way below.
			if (m_iBeginX < xBegin) {
			    tmpxBegin = m_iEndX + 1;
			    tmpxEnd = xEnd;
			} else {
			    tmpxBegin = xBegin;
			    // Stops at xEnd: on a jump of more than the buffer's width, the columns past the
			    // view would be drawn last into the ring slots of visible ones.
			    tmpxEnd = Math.min(m_iBeginX - 1, xEnd);
			}
			renderTerrain(tmpxBegin, yBegin, tmpxEnd, yEnd);
			m_iBeginX = xBegin;
			m_iEndX = xEnd;
		    }

		    if (m_iBeginY != yBegin) {
			int tmpyEnd;
			int tmpyBegin;
			if (m_iBeginY < yBegin) {
			    tmpyBegin = m_iEndY + 1;
			    tmpyEnd = yEnd;
			} else {
			    tmpyBegin = yBegin;
			    tmpyEnd = Math.min(m_iBeginY - 1, yEnd);
			}
			renderTerrain(xBegin, tmpyBegin, xEnd, tmpyEnd);
			m_iBeginY = yBegin;
			m_iEndY = yEnd;
		    }
		    // These are where the view's right and bottom edges fall in the buffer. An edge that
		    // is not past the wrapped start means the view crosses the buffer's edge on that axis.
		    // Example: buffer 768, screen 640, mapX 500 gives end 372, so buffer 500..767 goes to
		    // screen x 0 and buffer 0..371 goes to screen x 268.
		    int mapTmpX = (Paint.SCREEN_W + mapX) % s_iBufferWidth;
		    int mapTmpY = (Paint.SCREEN_H-tiao + mapY) % s_iBufferHeight;
		    mapX %= s_iBufferWidth;
		    mapY %= s_iBufferHeight;

		    if (mapTmpX > mapX) {
			if (mapTmpY > mapY)
			    renderTerrain(graphics, mapX, mapY, Paint.SCREEN_W,
					  Paint.SCREEN_H-tiao, 0, 0);
			else {
			    renderTerrain(graphics, mapX, mapY, Paint.SCREEN_W,
					  Paint.SCREEN_H-tiao - mapTmpY, 0, 0);
			    renderTerrain(graphics, mapX, 0, Paint.SCREEN_W, mapTmpY,
					  0, Paint.SCREEN_H-tiao - mapTmpY);
			}
		    } else {
			if (mapTmpY > mapY) {
			    renderTerrain(graphics, mapX, mapY, Paint.SCREEN_W - mapTmpX,
					  Paint.SCREEN_H-tiao, 0, 0);
			    renderTerrain(graphics, 0, mapY, mapTmpX,
					  Paint.SCREEN_H-tiao, Paint.SCREEN_W - mapTmpX, 0);
			} else {
			    renderTerrain(graphics, mapX, mapY, Paint.SCREEN_W - mapTmpX,
					  Paint.SCREEN_H-tiao - mapTmpY, 0, 0);
			    renderTerrain(graphics, mapX, 0, Paint.SCREEN_W - mapTmpX,
					  mapTmpY, 0, Paint.SCREEN_H-tiao - mapTmpY);
			    renderTerrain(graphics, 0, mapY, mapTmpX,
					  Paint.SCREEN_H-tiao - mapTmpY, Paint.SCREEN_W
						  - mapTmpX, 0);
			    renderTerrain(graphics, 0, 0, mapTmpX, mapTmpY,
					  Paint.SCREEN_W - mapTmpX, Paint.SCREEN_H-tiao
						  - mapTmpY);
			}
		    }

		}
	    }
	}
    }

    /**
     * Draws every layer of each tile in view straight to the screen. The inclusive range runs one
     * tile past the screen so partial edge tiles are covered. Example: 32-pixel tiles, a 640-pixel
     * screen and mapX 50 give columns 1..22.
     */
    public static void SHOW_MAP(Graphics graphics, int mapX, int mapY) {
	int indexData;
	int xBegin, xEnd, yBegin, yEnd, dstX, dstY;

	if (!isBlackScreen) {
	    xBegin = mapX / TileWidth;
	    xEnd = xBegin + Paint.SCREEN_W / TileWidth + 1;
	    yBegin = mapY / TileHeight;
	    yEnd = yBegin + (Paint.SCREEN_H-tiao) / TileHeight + 1;
	    for (int y = yBegin; y <= yEnd; y++)
	    {
		    for (int x = xBegin; x <= xEnd; x++)
		    {
		    	indexData = getTile(x, y);

			    if (indexData != -1)
			    {
					dstX = TileWidth * x - mapX;
					dstY = TileHeight * y - mapY;
					for (byte i = 0; i < MapLayerNum - 1; i++)
					{
						if (MapData[i][indexData] != -1)
						{
							int mapW = s_iTerrainPicWidth[i];
							byte rotate = (byte) (MapData[i][indexData] >> 13);
							int tileIndex = MapData[i][indexData] & 0x1fff;
							final int srcY = (tileIndex / mapW) * TileHeight;
							final int srcX = (X = tileIndex % mapW * TileWidth);
							Y = srcY;
							// Overwrites the static X and Y with mirrored source coordinates. X
							// and Y must be set just before this call, and srcX/srcY keep the unmirrored
							// values.
							rotate = (byte) getTerrainRotate(rotate, s_imgLevel[i].getWidth(), s_imgLevel[i].getHeight());
							Paint.clip(graphics, dstX, dstY, TileWidth, TileHeight);
							Paint.DrawImageKing86(graphics, s_imgLevel[i], dstX, dstY, rotate, X, Y, srcX, srcY, TileWidth, TileHeight);
						}
					    }
			    }
		    }
	    }
	}
    }

    /**
     * The position is halved, halved again for strip 0, then divided by nSpeedDiv + 1. A negative
     * nHeight takes the first strip's height, which then holds for later strips.
     */
    public static void Show_back(Graphics g, Image[] img, int nDrawX,//滚动位置
	    int nHeight,//显示的总高度 （小于0时取背景图像高度）
	    int nSpeedDiv //滚动速度除数（位置除以 nSpeedDiv + 1）
    ) {
	nDrawX /= 2;
	if (img != null) {
	    for (int y = 0; y < img.length; y++) {

		if (nHeight < 0) {
		    nHeight = img[y].getHeight();
		}
		if (img[y].getWidth() >= Paint.SCREEN_W) {// 背景宽度不小于640时直接绘制整幅
		    Paint.clip(g, 0, 0, Paint.SCREEN_W, nHeight);
		    Paint.DrawPicFull(g, img[y], 0, 0, 20);
		    continue;
		}

		int xs;
		int px;
		// For a non-negative position, px lies in (-width, 0], so screen/width + 2 copies reach
		// the right edge. Example: width 200, strip 1, nDrawX 900, nSpeedDiv 1 gives 225, so px =
		// -25.
		int xHong = Paint.SCREEN_W / img[y].getWidth() + 2;
		if (y == 0) {
		    xs = (nDrawX / 2);
		    px = -xs / (nSpeedDiv + 1) % img[y].getWidth();
		} else {
		    px = -nDrawX / (nSpeedDiv + 1) % img[y].getWidth();
		}
		for (int i = 0; i < xHong; i++) {
		    Paint.clip(g, 0, 0,  Paint.SCREEN_W, nHeight);
		    Paint.DrawPicFull(g, img[y], px + img[y].getWidth() * i, -1, 0);
		}
	    }
	} else {
	    g.setColor(0);
	    g.setClip(0, 0, Paint.SCREEN_W, nHeight);
	    g.fillRect(0, 0, Paint.SCREEN_W, nHeight);
	}
    }

    public static int getMapHeight() {
	return TileBorderHeight * TileHeight;
    }

    public static int getMapTileHeight() {
	return TileHeight;
    }

    public static int getMapTileWidth() {
	return TileWidth;
    }

    public static int getMapWidth() {
	return TileBorderWidth * TileWidth;
    }

    /**
     * Bit 1 mirrors horizontally (code 1), bit 0 mirrors vertically (code 2), and both give 3. X
     * and Y are mirrored in place. Example: in a 256-wide tileset, X 0 becomes 256 - 0 - 64 = 192.
     */
    private static int getTerrainRotate(int f, int width, int height) {
	int r = 0;
	if (f != 0) {
	    if ((f & 2) != 0) {
		if ((f & 1) != 0) {
		    X = width - X - TileWidth;
		    Y = height - Y - TileHeight;
		    r = 3;
		} else {
		    X = width - X - TileWidth;
		    r = 1;
		}
	    } else if ((f & 1) != 0) {
		Y = height - Y - TileHeight;
		r = 2;
	    }
	}
	return r;
    }

    public static int getTile(int x, int y) {

	if (x >= 0 && x < TileBorderWidth && y >= 0 && y < TileBorderHeight) { return TileBorderWidth
		* y + x; }
	return -1;
    }

    public static boolean getTileHorizontal(int x, int y) {
	return getTile(x, y) >= 0 && ((MapCheckData[getTile(x, y)] >> 5) & 2) != 0;
    }

    public static byte getTilePro(int x, int y) {
	if (x >= 0 && x < TileBorderWidth && y >= 0 && y < TileBorderHeight)
	    return MapCheckData[getTile(x, y)] < 0 ? -1 : (byte) (MapCheckData[getTile(x, y)] & 31);
	return 0;
    }

    /**
     * The stream holds the tileset count and ids, the layer count, the tile size as bytes, the map
     * size in tiles as shorts, then the grids and the property bytes. A missing resource turns
     * drawing off.
     */
    public static void initMapData(String in,String[] blackName) {
	try {
	    InputStream is = Load.IS(in);
	    if (is == null) {
		isDrawMap = false;
		return;
	    }
	    DataInputStream dis = new DataInputStream(is);
	    
	    MapImageNum = dis.readByte();
	    ImageID = new byte[MapImageNum];
	    for (int i = 0; i < ImageID.length; i++) {
		ImageID[i] = dis.readByte();
	    }
	    MapLayerNum = dis.readByte();
	    TileWidth = dis.readByte();
	    TileHeight = dis.readByte();
	    TileBorderWidth = dis.readShort();
	    TileBorderHeight = dis.readShort();

	    MapData = new short[MapLayerNum - 1][TileBorderWidth
		    * TileBorderHeight];
	    for (int i = 0; i < MapData.length; i++) {
		for (int z = 0; z < MapData[i].length; z++) {
		    MapData[i][z] = dis.readShort();
		}
	    }
	    MapCheckData = new byte[TileBorderWidth * TileBorderHeight];
	    for (int i = 0; i < MapCheckData.length; i++) {
		MapCheckData[i] = dis.readByte();
	    }
	    dis.close();
	    is.close();
	} catch (Exception e) {
	    System.out.println("Map_err");
	}
	
	CreatMapImage(blackName);
    }

    /**
     * Paints tiles at ring positions, wrapping the destination at the buffer edges. An empty
     * bottom layer paints black so an earlier tile in the slot does not show through. Cells
     * outside the map leave their slot unchanged.
     */
    private static void renderTerrain(int beginX, int beginY, int endX, int endY) {
	int dstY = (TileHeight * beginY) % s_iBufferHeight;
	for (; beginY <= endY; beginY++) {
	    int dstX = (TileWidth * beginX) % s_iBufferWidth;
	    for (int x = beginX; x <= endX; x++) {
		int indexData = getTile(x, beginY);
		
		Paint.clip(s_gBuffer, dstX, dstY, TileWidth, TileHeight);

		if (indexData != -1) {
			for (byte i = 0; i < MapLayerNum - 1; i++) {
			    if (MapData[i][indexData] == -1) {
				if (i == 0) {
				    Paint.DrawBox(s_gBuffer, dstX, dstY,
						  TileWidth, TileHeight,
						  0xff000000);
				}
				continue;
			    }
		
			    int mapW = s_iTerrainPicWidth[i];
			    byte rotate = (byte) (MapData[i][indexData] >> 13);
			    int tileIndex = MapData[i][indexData] & 0x1fff;
			    final int srcY = (tileIndex / mapW) * TileHeight;
			    final int srcX = (X = tileIndex % mapW * TileWidth);
			    Y = srcY;
			    rotate = (byte) getTerrainRotate(rotate,
							     s_imgLevel[i].getWidth(), 
							     s_imgLevel[i].getHeight());
			    Paint.DrawImageKing86(s_gBuffer, s_imgLevel[i], dstX, dstY,
					  rotate, X,
					  Y, srcX, srcY,
					  TileWidth, TileHeight);
			}
		}
		
		dstX += TileWidth;
		if (dstX >= s_iBufferWidth)
		    dstX -= s_iBufferWidth;
	    }
	    dstY += TileHeight;
	    if (dstY >= s_iBufferHeight)
		dstY -= s_iBufferHeight;
	}
    }

    /**
     * Offsets the whole buffer so that (xBegin, yBegin) lands at (dstX, dstY), clipped to the
     * target rectangle.
     */
    public static void renderTerrain(Graphics g, int xBegin, int yBegin,
	    int width, int height, int dstX, int dstY) {
	Paint.clip(g, dstX, dstY, width, height);
	Paint.DrawPic(g, s_imgBuffer, dstX - xBegin, dstY - yBegin);
    }
}
