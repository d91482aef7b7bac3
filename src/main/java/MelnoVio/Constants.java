/*
 * Shared static values: the runtime canvas size, key codes, menu and profile labels, theme
 * colours, the texts for the settings and help screens, and the table of words for the game.
 */
package MelnoVio;

public class Constants 
{
    /**
     * Non-final and starting at 0, so they hold a real size only after some code assigns them.
     */
    public static int CANVAS_WIDTH = 0;   // canvas (screen) width
    public static int CANVAS_HEIGHT = 0;
    // Key Pressing..
	public static final int UP_KEY = -1;
	public static final int DOWN_KEY = -2;
	public static final int RIGHT_KEY = -4;
	public static final int LEFT_KEY = -3;
	public static final int OK_KEY = -5;
	public static final int RIGHT_SOFT_KEY = -7;
	public static final int LEFT_SOFT_KEY = -6;
	public static final int ZERO_KEY = '0';
	public static final int ONE_KEY = '1';
	public static final int TWO_KEY ='2';
	public static final int THREE_KEY ='3';
	public static final int FOUR_KEY = '4';
	public static final int FIVE_KEY = '5';
	public static final int SIX_KEY = '6';
	public static final int SEVEN_KEY = '7';
	public static final int EIGHT_KEY = '8';
	public static final int NINE_KEY = '9';
	public static final int ASTERIC_KEY = '*';
	public static final int HASH_KEY ='#';
	
	public static final int CLEAR_KEY = -8;
	
	// Menu string
	public static final String MENU = "MENU";
	public static final String PROFILE = "PROFILE";
	public static final String PROFILE_NAME = "Name";
	public static final String CONFERENCE_NUMBER = "Number";
	public static final String CONFERENCE_CODE = "Code";
	public static final String LEADER_PIN = "Pin";
	public static final String NOTES = "Notes";
	public static final int CHARACTER_POSITION_ARRAY[] = { 0, 2, 32, 36, 40,44, 48, 52, 57, 61,66, 69, 74, 76 };
	public static final String SMALL_LATTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
    // Colors 
	public static int appThemeColorCode = 0xFFFFFF;
	public static int appFontColorCode = 0x000000;
	public static int selectedAdsColorCode = 0x008000;
	
		
	// Setting 
	public static String privacy_Policy="http://samplestudio.example/privacypolicy.html";
	/**
	 * Plain text shown on screen, as are the disclaimer and helpText below; these fields are not
	 * final either.
	 */
	public static String HelpUS="If you like our application please support us, by clicking the ads, to provide you with these kind of lovely application in future also. Please click on ads and enable us to keep you provide more application.";
	public static String disclaimer = "This game is developed purely for fun by Sample Studio. All information contianed in application are collected from internet and developer has tried his best for its accurary. But the accuracy of this information is not granteed and user can not challenge the developer for the accuracy legally or in any other way.All information contianed in application are collected from internet and developer has tried his best for its accurary. But the accuracy of this information is not granteed and user can not challenge the developer for the accuracy legally or in any other way. ";
	public static String helpText = "An English word is presented before you and you have to arrange the word presented to you in a meaning full and valid word.";
    /**
     * Each row pairs a prompt at index 0 with the word to arrange at index 1. All 20 rows share
     * the same prompt, so a row index runs from 0 to 19, and the words differ in capitalisation.
     */
    public static String[][] qWords={
    	
									{"Identify the word and arrange them", "wank"},
									{"Identify the word and arrange them", "bastard"},
									{"Identify the word and arrange them", "arse"},
									{"Identify the word and arrange them", "cunt"},
									{"Identify the word and arrange them", "Fuck"},
									{"Identify the word and arrange them", "Boobs"},
									{"Identify the word and arrange them", "labia"},
									{"Identify the word and arrange them", "hymen"},
									{"Identify the word and arrange them", "Dick"},
									{"Identify the word and arrange them", "tits"},
									{"Identify the word and arrange them", "piss"},
									{"Identify the word and arrange them", "ovaries"},
									{"Identify the word and arrange them", "gash"},
									{"Identify the word and arrange them", "Sex"},
									{"Identify the word and arrange them", "Sexy"},
									{"Identify the word and arrange them", "Kiss"},
									{"Identify the word and arrange them", "expose"},
									{"Identify the word and arrange them", "erotic"},
									{"Identify the word and arrange them", "Dirty"},
									{"Identify the word and arrange them", "sexism"},
									};	

    
}
