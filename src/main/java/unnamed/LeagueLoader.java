package unnamed;

import com.Sport;

public final class LeagueLoader {

	private Sport			sport;

	private String[]		groupNames	= { Localizer.getLabel("HEPSI"), Localizer.getLabel("INGILTERE"), Localizer.getLabel("ITALYA"), Localizer.getLabel("ISPANYA"), Localizer.getLabel("ALMANYA"), Localizer
																				.getLabel("FRANSA"), Localizer.getLabel("HOLLANDA"), Localizer.getLabel("BELCIKA"), Localizer.getLabel("PORTEKIZ"), Localizer.getLabel("ISKOCYA"), Localizer.getLabel("TURKIYE"),
			Localizer.getLabel("RUSYA"), "World Cup 2010", Localizer.getLabel("SMP_LIG"), Localizer.getLabel("UEFA_LIG") };

	public int[]	leagueCodes;

	public int[]	leagueIndexes;

	/**
	 * This table runs parallel to groupNames. Entry i of the group list maps to leagueIdTable[i],
	 * which also picks the image passed to getImage. Both arrays hold 15 entries and must stay the
	 * same length.
	 */
	private int[]	leagueIdTable	= { 0, 17, 10, 14, 2, 3, 11, 5, 13, 18, 1, 26, 185, 22, 203 };

	public LeagueLoader(Sport sport) {

		this.sport = sport;

		this.sport.groupForm = new GroupSelectForm(this.sport);

		this.sport.leagueList = new LeagueList(this.sport);
		this.sport.seasonList = new SeasonList(this.sport);
		this.sport.weekList = new GroupList(this.sport);
	}

	/**
	 * Needs the group form created in the constructor. It refills the form and selects entry 0,
	 * the "HEPSI" entry.
	 */
	public final void loadDefaults() {

		sport.results.groupItem.image = sport.file.getImage(0);
		sport.results.groupItem.title = groupNames[0];

		// This shares the table instead of copying it, so writes through leagueIndexes also change
		// leagueIdTable.
		leagueIndexes = leagueIdTable;

		sport.groupForm.clearGroups();

		for (int i = 0; i < groupNames.length; i++) {
			sport.groupForm.addGroup(groupNames[i], sport.file.getImage(getLeagueIndex(i)));
		}

		sport.groupForm.selectGroup(0);
	}

	/**
	 * Called when a menu tab starts: forgets the league codes and puts the default groups back,
	 * which the games request reads through getLeagueIndex.
	 */
	public final void clear() {

		leagueCodes = null;
		loadDefaults();
	}

	public final int getLeagueCode(final int groupId) {

		return leagueCodes[groupId];

	}

	public final int getLeagueIndex(final int groupId) {

		return leagueIndexes[groupId];

	}
}
