package unnamed;

/**
 * One game of a results reply (types 0 to 3), filled by Sport.setGames.
 */
public final class GameData {

	public int matchId, type;

	public String homeTeam, awayTeam, time, league, homeLabel, homeResult, awayResult, homeScore, awayScore;

	public boolean homeUpdated, awayUpdated;
}
