package com.mitadex.LolDolls;

/**
 * Process-wide flags: ere selects the pending reward (1 for wallpapers, 2 for saving), and ara
 * becomes 1 once saving is unlocked.
 */
public class statusNonton  {
    public static int ere =0;
    public static int ara=0;
}
