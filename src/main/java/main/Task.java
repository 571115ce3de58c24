/*
 * Holds static per-task tables read from /data/task.txt, together with the live state array.
 * LoadAllData must run before any other method: it sizes every array by counting consecutive
 * sections from "0", fills them, and calls NewData to copy the initial states into State. The
 * dialog getters pass the stored numbers to Text.getDalog, and setBeganDalogOver and
 * setEndDalogOver move a task to state 2 and 4. ShowTaskhelp draws the task at Data.TaskPoint, and
 * CopyLifeTaskToList exports the ids of opened tasks to Game.CopyList.
 */
package main;

import java.util.Hashtable;

import king86.Paint;

/**
 * 任务。/data/task.txt（UTF-8，格式同 text.txt）每个任务一段 “[任务号]”：
 * name 名称，about 说明，state 新游戏时的状态，began/end/sleep 接受、完成、进行中三段对话的对话号
 * （/dalog_data/&lt;号&gt;.t）。
 * 状态：0 未开启，1 可接受，2 进行中，3 可完成，4 已完成（名字见 Text.TaskState）。
 */
public class Task {

	private static String[] Name;
	private static String[] About;
	private static int[] BeganDalog;
	private static int[] EndDalog;
	private static int[] SleepDalog;
	private static int[] InitState;
	/** 各任务当前状态 */
	private static int[] State;

	public static void LoadAllData() {
		Hashtable<String, Hashtable<String, String>> data = Text.loadData("/data/task.txt");
		int n = 0;
		// Counting stops at the first gap: with sections 0, 1 and 3, n is 2 and task 3 is ignored.
		while (data.containsKey(String.valueOf(n))) {
			n++;
		}
		Name = new String[n];
		About = new String[n];
		BeganDalog = new int[n];
		EndDalog = new int[n];
		SleepDalog = new int[n];
		InitState = new int[n];
		for (int i = 0; i < n; i++) {
			Hashtable<String, String> task = data.get(String.valueOf(i));
			Name[i] = get(task, "name");
			About[i] = get(task, "about");
			// A missing key comes back from get as "", which parseInt rejects with
			// NumberFormatException, so every task needs numeric state, began, end and sleep.
			InitState[i] = Integer.parseInt(get(task, "state").trim());
			BeganDalog[i] = Integer.parseInt(get(task, "began").trim());
			EndDalog[i] = Integer.parseInt(get(task, "end").trim());
			SleepDalog[i] = Integer.parseInt(get(task, "sleep").trim());
		}
		NewData();
	}

	private static String get(Hashtable<String, String> task, String key) {
		String s = task.get(key);
		return s == null ? "" : s;
	}

	/** 新游戏：所有任务回到初始状态 */
	public static void NewData() {
		State = new int[InitState.length];
		// This is a copy, so setState never changes InitState and a later NewData restores the
		// starting states.
		System.arraycopy(InitState, 0, State, 0, InitState.length);
	}

	public static int getState(int id) {
		return State[id];
	}

	public static void setState(int id, int state) {
		State[id] = state;
	}

	public static String getName(int id) {
		return Name[id];
	}

	public static String getAbout(int id) {
		return About[id];
	}

	/** 接受任务时的对话 */
	public static String[] getBeganDalog(int id) {
		return Text.getDalog(BeganDalog[id]);
	}

	/** 完成任务时的对话 */
	public static String[] getEndDalog(int id) {
		return Text.getDalog(EndDalog[id]);
	}

	/** 任务进行中的对话 */
	public static String[] getSleepDalog(int id) {
		return Text.getDalog(SleepDalog[id]);
	}

	/** 接受对话说完，任务开始进行 */
	public static void setBeganDalogOver(int id) {
		State[id] = 2;
	}

	/** 完成对话说完，任务完成 */
	public static void setEndDalogOver(int id) {
		State[id] = 4;
	}

	/**
	 * 关卡中在屏幕下方显示当前任务（Data.TaskPoint）的名字和状态，任务进行中或可完成时才显示。
	 */
	public static void ShowTaskhelp() {
		int id = Data.TaskPoint;
		// Returns quietly before LoadAllData has run or when TaskPoint is out of range.
		if (State == null || id < 0 || id >= State.length) {
			return;
		}
		if (Game.MainState != 7 || Game.UM.isDalog || Game.UM.isHelpMessge || Game.CloseAllKey) {
			return;
		}
		if (State[id] == 2 || State[id] == 3) {
			// TaskState is indexed by the state value, 2 or 3 here.
			Paint.DrawString(Game.g2, Text.UsualText[123] + Text.UsualSign[0] + Name[id] + Text.TaskState[State[id]],
					0xFFEE5C, 320, 380, 33);
		}
	}

	/** 任务列表：把已开启的任务号放进 Game.CopyList，没有时为 null */
	public static void CopyLifeTaskToList() {
		int num = 0;
		// Takes two passes: the first counts so the array has its exact length, the second fills
		// it with ids in ascending order.
		for (int i = 0; i < State.length; i++) {
			if (State[i] > 0) {
				num++;
			}
		}
		if (num == 0) {
			Game.CopyList = null;
			return;
		}
		Game.CopyList = new short[num];
		num = 0;
		for (short i = 0; i < State.length; i++) {
			if (State[i] > 0) {
				Game.CopyList[num] = i;
				num++;
			}
		}
	}
}
