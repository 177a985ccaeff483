package com.mitadex.LolDolls;

/**
 * Process-wide flags: pendingReward selects the pending reward (1 for wallpapers, 2 for saving),
 * and saveUnlocked becomes 1 once saving is unlocked.
 */
public class statusNonton  {
    public static int pendingReward =0;
    public static int saveUnlocked=0;
}
