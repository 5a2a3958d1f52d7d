/*
 * Opens the statistics dialog once through the main window's action and walks its component tree
 * to gather every ScoreRow in on-screen order. Both tests then check those rows against the
 * shipped dictionary of 50 characters: first their text, then which values are highlighted. The
 * dialog and the row list are static and filled before either test runs, and the dialog is closed
 * with its OK button only after both have run. The first twelve rows are categories and the rest
 * are the stroke-count rows.
 */
package ixteVel.Presentation.Swing;

import static ixteVel.StartedProgram.awaitDialog;
import static ixteVel.StartedProgram.press;
import static ixteVel.StartedProgram.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import Common.I18NCommon;
import ixteVel.StartedProgram;
import ixteVel.Service.Messages;

/** J48: the statistics of the shipped dictionary (app/db/chineseDico.script), evaluation edition. */
public class StatisticsDialogTest {
	/**
	 * Shared by both tests and closed in close(), so no test may dispose it.
	 */
	private static Dialog dialog;
	/**
	 * Filled once in depth-first component order, which is the order the assertions expect.
	 */
	private static List<ScoreRow> rows = new ArrayList<>();

	@BeforeClass
	public static void showStatistics() throws Exception {
		MainWindow window = StartedProgram.mainWindow();
		// awaitDialog runs the action and returns the dialog it opens; the action is called
		// directly with no event.
		dialog = awaitDialog(() -> window.getAction(Messages.STATISTICS).actionPerformed(null));
		collect(dialog);
	}

	@AfterClass
	public static void close() {
		press(dialog, I18NCommon.OK);
	}

	/**
	 * A ScoreRow is added without visiting its children, so a row nested inside another row would
	 * not be collected.
	 */
	private static void collect(Component c) {
		if (c instanceof ScoreRow)
			rows.add((ScoreRow) c);
		else if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child);
	}

	@Test
	public void countsAndShareOfEachCategoryAndStrokeCount() {
		List<String> shown = new ArrayList<>();
		for (ScoreRow row : rows)
			shown.add(texts(row).trim());
		assertEquals(Messages.STATISTICS_DIALOG_TITLE, dialog.getTitle());
		// Each share is the count over the 50 characters of the first row: for example, 20
		// radicals give 20 / 50 = 40.0%, and radicals plus non-radicals make the 50.
		assertEquals(Arrays.asList(Messages.statisticsAllCharacters + " : 50 100.0%", Messages.statisticsRadical + " : 20 40.0%", Messages.statisticsNonRadical + " : 30 60.0%",
				Messages.statisticsClassicalDifferent + " : 22 44.0%", Messages.statisticsClassicalSame + " : 28 56.0%", Messages.statisticsPictograms + " : 16 32.0%",
				Messages.statisticsSymbols + " : 4 8.0%", Messages.statisticsPhoneticLoans + " : 9 18.0%", Messages.statisticsPictoPhonograms + " : 14 28.0%",
				Messages.statisticsIdeograms + " : 2 4.0%", Messages.statisticsUnknown + " : 1 2.0%", Messages.statisticsReclarified + " : 4 8.0%"), shown.subList(0, 12));
		// Counts for 1 to 27 strokes. With 50 characters each character is 2%, so the third entry,
		// 9, must end in " : 9 18.0%".
		int[] strokes = { 1, 2, 9, 2, 5, 8, 4, 8, 5, 0, 0, 2, 1, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		// 12 category rows plus 27 stroke rows gives 39 rows, so the last stroke row sits at index
		// 38.
		assertEquals(12 + strokes.length, shown.size());
		for (int i = 0; i < strokes.length; i++)
			assertTrue(shown.get(12 + i), shown.get(12 + i).endsWith(" : " + strokes[i] + " " + 2 * strokes[i] + ".0%"));
		assertTrue(shown.get(12).startsWith(Messages.statisticsStrokes1 + " :") && shown.get(38).startsWith(Messages.statisticsStrokes27 + " :"));
	}

	@Test
	public void largestAndSmallestCategoryAndStrokeCountAreHighlighted() {
		List<String> highlighted = new ArrayList<>();
		for (ScoreRow row : rows)
			if (Color.BLUE.equals(row.getComponent(1).getForeground()))
				highlighted.add(texts(row.getComponent(0)).trim());
		// Among the six type rows, pictograms (16) is the largest and unknown (1) the smallest.
		// Among the stroke rows, 3 strokes holds the most (9), and 10 strokes is the first to hold
		// the fewest (0).
		assertEquals(Arrays.asList(Messages.statisticsPictograms + " :", Messages.statisticsUnknown + " :", Messages.statisticsStrokes3 + " :", Messages.statisticsStrokes10 + " :"), highlighted);
	}
}
