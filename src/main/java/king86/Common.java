package king86;

import java.util.Random;

/**
 * 游戏的通用工具：计时、随机数、简单的数学。
 */
public class Common
{
	private static final Random random = new Random();

	/** waitfor 的起始时间，0 表示还没开始计时 */
	private static long waitTime;

	/** SleepTime 和 UpDateTime 的帧计数 */
	private static int sleepCount;
	private static int updateCount;

	/**
	 * 不阻塞的计时：第一次调用开始计时，之后每次调用检查，满 ms 毫秒时返回 true 并结束这次计时。
	 * 所有调用者共用一个计时。
	 */
	public static boolean waitfor(int ms)
	{
		long now = System.currentTimeMillis();
		if (waitTime == 0)
			waitTime = now;
		if (now - waitTime >= ms)
		{
			waitTime = 0;
			return true;
		}
		return false;
	}

	/**
	 * 帧计数：每次调用数一帧，数过 frames 帧后返回 true 并从 0 重新数。
	 * SleepTime(0) 返回 true 并把计数清零。所有调用者共用一个计数。
	 */
	public static boolean SleepTime(int frames)
	{
		if (sleepCount >= frames)
		{
			sleepCount = 0;
			return true;
		}
		sleepCount++;
		return false;
	}

	/**
	 * 同 SleepTime，用另一个计数（过场动画用）。
	 */
	public static boolean UpDateTime(int frames)
	{
		if (updateCount >= frames)
		{
			updateCount = 0;
			return true;
		}
		updateCount++;
		return false;
	}

	/**
	 * 0 .. n-1 的随机数（n 小于 1 时为 0）
	 */
	public static int getRandom(int n)
	{
		if (n < 1)
			return 0;
		return random.nextInt(n);
	}

	/**
	 * min .. max 的随机数（含两端）
	 */
	public static int getRandom(int min, int max)
	{
		if (max < min)
			return min;
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * 随机正负：-(n-1) .. n-1
	 */
	public static int getRandomZF(int n)
	{
		int r = getRandom(n);
		return random.nextBoolean() ? r : -r;
	}

	/**
	 * 以 percent% 的机会返回 true（percent 不大于 0 时总是 false，不小于 100 时总是 true）
	 */
	public static boolean getGoodLuck(int percent)
	{
		return random.nextInt(100) < percent;
	}

	/**
	 * r * sin(angle)，angle 为角度
	 */
	public static int getSin_5_Line(int angle, int r)
	{
		return (int) (r * Math.sin(Math.toRadians(angle)));
	}

	/**
	 * r * cos(angle)，angle 为角度
	 */
	public static int getCos_5_Line(int angle, int r)
	{
		return (int) (r * Math.cos(Math.toRadians(angle)));
	}

	/**
	 * base 的 exp 次方（exp 小于 0 时为 0）
	 */
	public static int pow(int base, int exp)
	{
		if (exp < 0)
			return 0;
		int r = 1;
		for (int i = 0; i < exp; i++)
			r *= base;
		return r;
	}

	/**
	 * 从 (fromX, fromY) 向 (toX, toY) 飞一步：每次走剩余距离的 speed%，返回 {dx, dy}。
	 * 剩余距离小到走不出一像素时返回 {0, 0}。
	 */
	public static int[] ThinkMove(int toX, int toY, int fromX, int fromY, int speed)
	{
		return new int[] { (toX - fromX) * speed / 100, (toY - fromY) * speed / 100 };
	}
}
