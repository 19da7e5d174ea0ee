package com.sj.emoji;

/**
 * Static lookup table pairing each bundled emoji image with the text of its code point. Each
 * mipmap resource is named after the same hex value as the code point beside it, for example
 * emoji_0x1f604 with 0x1F604. That pairing must be kept by hand when adding rows, since nothing
 * here checks it. A resource name that does not exist fails the build, because R fields are
 * generated from the resource files, but a wrong existing name compiles without complaint. Each
 * row holds exactly one code point. Sequences such as a base character followed by a variation
 * selector, or characters joined by a zero-width joiner, are not represented as single rows.
 */
public class EmojiTable {
    /**
     * The array is filled once, when the class is first initialized. Code points above 0xFFFF are
     * written as int literals and the rest as char literals. A Java char holds values only up to
     * 0xFFFF, so any code point from the supplementary planes must use the int form. In UTF-16
     * text the two kinds differ in length: 0x270A is one char, while 0x1F604 becomes the surrogate
     * pair 0xD83D 0xDE04. The pair works out as 0x1F604 - 0x10000 = 0xF604, then 0xD800 + (0xF604
     * >> 10) = 0xD83D and 0xDC00 + (0xF604 & 0x3FF) = 0xDE04. Offsets counted in chars therefore
     * advance by 1 for the first kind and by 2 for the second.
     */
    public static final EmojiEntry[] EMOJIS = {
            new EmojiEntry(R.mipmap.emoji_0x1f604, EmojiCodePoints.fromCodePoint(0x1F604)),//:smile: Grinning Face With Smiling Eyes
            new EmojiEntry(R.mipmap.emoji_0x1f603, EmojiCodePoints.fromCodePoint(0x1F603)),//:smiley: Grinning Face With Big Eyes
            new EmojiEntry(R.mipmap.emoji_0x1f60a, EmojiCodePoints.fromCodePoint(0x1F60A)),//:blush: Smiling Face With Smiling Eyes
            new EmojiEntry(R.mipmap.emoji_0x1f609, EmojiCodePoints.fromCodePoint(0x1F609)),//:wink: Winking Face
            new EmojiEntry(R.mipmap.emoji_0x1f60d, EmojiCodePoints.fromCodePoint(0x1F60D)),//:heart_eyes: Smiling Face With Heart-Shaped Eyes
            new EmojiEntry(R.mipmap.emoji_0x1f618, EmojiCodePoints.fromCodePoint(0x1F618)),//:kissing_heart: Face Throwing A Kiss
            new EmojiEntry(R.mipmap.emoji_0x1f61a, EmojiCodePoints.fromCodePoint(0x1F61A)),//:kissing_closed_eyes: Kissing Face With Closed Eyes
            new EmojiEntry(R.mipmap.emoji_0x1f61c, EmojiCodePoints.fromCodePoint(0x1F61C)),//:stuck_out_tongue_winking_eye: Face With Stuck-Out Tongue And Winking Eye
            new EmojiEntry(R.mipmap.emoji_0x1f61d, EmojiCodePoints.fromCodePoint(0x1F61D)),//:stuck_out_tongue_closed_eyes: Face With Stuck-Out Tongue And Tightly-Closed Eyes
            new EmojiEntry(R.mipmap.emoji_0x1f633, EmojiCodePoints.fromCodePoint(0x1F633)),//:flushed: Flushed Face
            new EmojiEntry(R.mipmap.emoji_0x1f601, EmojiCodePoints.fromCodePoint(0x1F601)),//:grin: Grinning Face With Smiling Eyes
            new EmojiEntry(R.mipmap.emoji_0x1f614, EmojiCodePoints.fromCodePoint(0x1F614)),//:pensive: Pensive Face
            new EmojiEntry(R.mipmap.emoji_0x1f60c, EmojiCodePoints.fromCodePoint(0x1F60C)),//:relieved: Relieved Face
            new EmojiEntry(R.mipmap.emoji_0x1f612, EmojiCodePoints.fromCodePoint(0x1F612)),//:unamused: Unamused Face
            new EmojiEntry(R.mipmap.emoji_0x1f61e, EmojiCodePoints.fromCodePoint(0x1F61E)),//:disappointed: Disappointed Face
            new EmojiEntry(R.mipmap.emoji_0x1f623, EmojiCodePoints.fromCodePoint(0x1F623)),//:persevere: Persevering Face
            new EmojiEntry(R.mipmap.emoji_0x1f622, EmojiCodePoints.fromCodePoint(0x1F622)),//:cry: Crying Face
            new EmojiEntry(R.mipmap.emoji_0x1f602, EmojiCodePoints.fromCodePoint(0x1F602)),//:joy: Face With Tears Of Joy
            new EmojiEntry(R.mipmap.emoji_0x1f62d, EmojiCodePoints.fromCodePoint(0x1F62D)),//:sob: Loudly Crying Face
            new EmojiEntry(R.mipmap.emoji_0x1f62a, EmojiCodePoints.fromCodePoint(0x1F62A)),//:sleepy: Sleepy Face
            new EmojiEntry(R.mipmap.emoji_0x1f625, EmojiCodePoints.fromCodePoint(0x1F625)),//:disappointed_relieved: Disappointed But Relieved Face
            new EmojiEntry(R.mipmap.emoji_0x1f630, EmojiCodePoints.fromCodePoint(0x1F630)),//:cold_sweat: Face With Open Mouth And Cold Sweat
            new EmojiEntry(R.mipmap.emoji_0x1f613, EmojiCodePoints.fromCodePoint(0x1F613)),//:sweat: Face With Cold Sweat
            new EmojiEntry(R.mipmap.emoji_0x1f628, EmojiCodePoints.fromCodePoint(0x1F628)),//:fearful: Fearful Face
            new EmojiEntry(R.mipmap.emoji_0x1f631, EmojiCodePoints.fromCodePoint(0x1F631)),//:scream: Face Screaming In Fear
            new EmojiEntry(R.mipmap.emoji_0x1f620, EmojiCodePoints.fromCodePoint(0x1F620)),//:angry: Angry Face
            new EmojiEntry(R.mipmap.emoji_0x1f621, EmojiCodePoints.fromCodePoint(0x1F621)),//:rage: Pouting Face
            new EmojiEntry(R.mipmap.emoji_0x1f616, EmojiCodePoints.fromCodePoint(0x1F616)),//:confounded: Confounded Face
            new EmojiEntry(R.mipmap.emoji_0x1f637, EmojiCodePoints.fromCodePoint(0x1F637)),//:mask: Face With Medical Mask
            new EmojiEntry(R.mipmap.emoji_0x1f632, EmojiCodePoints.fromCodePoint(0x1F632)),//:astonished: Astonished Face
            new EmojiEntry(R.mipmap.emoji_0x1f47f, EmojiCodePoints.fromCodePoint(0x1F47F)),//:imp: Imp
            new EmojiEntry(R.mipmap.emoji_0x1f60f, EmojiCodePoints.fromCodePoint(0x1F60F)),//:smirk: Smirking Face
            new EmojiEntry(R.mipmap.emoji_0x1f466, EmojiCodePoints.fromCodePoint(0x1F466)),//:boy:
            new EmojiEntry(R.mipmap.emoji_0x1f467, EmojiCodePoints.fromCodePoint(0x1F467)),//:girl:
            new EmojiEntry(R.mipmap.emoji_0x1f468, EmojiCodePoints.fromCodePoint(0x1F468)),//:man:
            new EmojiEntry(R.mipmap.emoji_0x1f469, EmojiCodePoints.fromCodePoint(0x1F469)),//:woman:
            new EmojiEntry(R.mipmap.emoji_0x1f31f, EmojiCodePoints.fromCodePoint(0x1F31F)),//:star2:
            new EmojiEntry(R.mipmap.emoji_0x1f444, EmojiCodePoints.fromCodePoint(0x1F444)),//:lips: Mouth
            new EmojiEntry(R.mipmap.emoji_0x1f44d, EmojiCodePoints.fromCodePoint(0x1F44D)),//:+1: THUMBS UP SIGN
            new EmojiEntry(R.mipmap.emoji_0x1f44e, EmojiCodePoints.fromCodePoint(0x1F44E)),//:-1: THUMBS DOWN SIGN
            new EmojiEntry(R.mipmap.emoji_0x1f44c, EmojiCodePoints.fromCodePoint(0x1F44C)),//:ok_hand: OK HAND SIGN
            new EmojiEntry(R.mipmap.emoji_0x1f44a, EmojiCodePoints.fromCodePoint(0x1F44A)),//:punch: Fisted Hand Sign
            new EmojiEntry(R.mipmap.emoji_0x270a, EmojiCodePoints.fromCodePoint('\u270a')),//:fist: Raised Fist
            new EmojiEntry(R.mipmap.emoji_0x270c, EmojiCodePoints.fromCodePoint('\u270c')),//:v: Victory Hand
            new EmojiEntry(R.mipmap.emoji_0x1f446, EmojiCodePoints.fromCodePoint(0x1F446)),//:point_up_2: White Up Pointing Backhand Index
            new EmojiEntry(R.mipmap.emoji_0x1f447, EmojiCodePoints.fromCodePoint(0x1F447)),//:point_down: White Down Pointing Backhand Index
            new EmojiEntry(R.mipmap.emoji_0x1f449, EmojiCodePoints.fromCodePoint(0x1F449)),//:point_right: White Right Pointing Backhand Index
            new EmojiEntry(R.mipmap.emoji_0x1f448, EmojiCodePoints.fromCodePoint(0x1F448)),//:point_left: White Left Pointing Backhand Index
            new EmojiEntry(R.mipmap.emoji_0x1f64f, EmojiCodePoints.fromCodePoint(0x1F64F)),//:pray: Person With Folded Hands
            new EmojiEntry(R.mipmap.emoji_0x1f44f, EmojiCodePoints.fromCodePoint(0x1F44F)),//:clap: Clapping Hands Sign
            new EmojiEntry(R.mipmap.emoji_0x1f4aa, EmojiCodePoints.fromCodePoint(0x1F4AA)),//:muscle: Flexed Biceps
            new EmojiEntry(R.mipmap.emoji_0x1f457, EmojiCodePoints.fromCodePoint(0x1F457)),//:dress:
            new EmojiEntry(R.mipmap.emoji_0x1f380, EmojiCodePoints.fromCodePoint(0x1F380)),//:ribbon:
            new EmojiEntry(R.mipmap.emoji_0x2764, EmojiCodePoints.fromCodePoint('\u2764')),//:heart: Heavy Black Heart
            new EmojiEntry(R.mipmap.emoji_0x1f494, EmojiCodePoints.fromCodePoint(0x1F494)),//:broken_heart: Broken Heart
            new EmojiEntry(R.mipmap.emoji_0x1f48e, EmojiCodePoints.fromCodePoint(0x1F48E)),//:gem: Gem Stone
            new EmojiEntry(R.mipmap.emoji_0x1f436, EmojiCodePoints.fromCodePoint(0x1F436)),//:dog: Dog Face
            new EmojiEntry(R.mipmap.emoji_0x1f431, EmojiCodePoints.fromCodePoint(0x1F431)),//:cat: Cat Face
            new EmojiEntry(R.mipmap.emoji_0x1f339, EmojiCodePoints.fromCodePoint(0x1F339)),//:rose: Rose
            new EmojiEntry(R.mipmap.emoji_0x1f33b, EmojiCodePoints.fromCodePoint(0x1F33B)),//:sunflower: Sunflower
            new EmojiEntry(R.mipmap.emoji_0x1f341, EmojiCodePoints.fromCodePoint(0x1F341)),//:maple_leaf: Maple Leaf
            new EmojiEntry(R.mipmap.emoji_0x1f343, EmojiCodePoints.fromCodePoint(0x1F343)),//:leaves: Leaf Fluttering In Wind
            new EmojiEntry(R.mipmap.emoji_0x1f319, EmojiCodePoints.fromCodePoint(0x1F319)),//:crescent_moon: Crescent Moon
            new EmojiEntry(R.mipmap.emoji_0x2600, EmojiCodePoints.fromCodePoint('\u2600')),//:sunny: Black Sun With Rays
            new EmojiEntry(R.mipmap.emoji_0x2601, EmojiCodePoints.fromCodePoint('\u2601')),//:cloud: CLOUD
            new EmojiEntry(R.mipmap.emoji_0x26a1, EmojiCodePoints.fromCodePoint('\u26a1')),//:zap: HIGH VOLTAGE SIGN
            new EmojiEntry(R.mipmap.emoji_0x2614, EmojiCodePoints.fromCodePoint('\u2614')),//:umbrella: Umbrella With Rain Drops
            new EmojiEntry(R.mipmap.emoji_0x1f47b, EmojiCodePoints.fromCodePoint(0x1F47B)),//:ghost:
            new EmojiEntry(R.mipmap.emoji_0x1f385, EmojiCodePoints.fromCodePoint(0x1F385)),//:santa: Father Christmas
            new EmojiEntry(R.mipmap.emoji_0x1f381, EmojiCodePoints.fromCodePoint(0x1F381)),//:gift: WRAPPED PRESENT
            new EmojiEntry(R.mipmap.emoji_0x1f4f1, EmojiCodePoints.fromCodePoint(0x1F4F1)),//:iphone: Mobile Phone
            new EmojiEntry(R.mipmap.emoji_0x1f50d, EmojiCodePoints.fromCodePoint(0x1F50D)),//:mag: Left-Pointing Magnifying Glass
            new EmojiEntry(R.mipmap.emoji_0x1f4a3, EmojiCodePoints.fromCodePoint(0x1F4A3)),//:bomb: Bomb
            new EmojiEntry(R.mipmap.emoji_0x26bd, EmojiCodePoints.fromCodePoint('\u26bd')),//:soccer:
            new EmojiEntry(R.mipmap.emoji_0x2615, EmojiCodePoints.fromCodePoint('\u2615')),//:coffee: Hot Beverage
            new EmojiEntry(R.mipmap.emoji_0x1f37a, EmojiCodePoints.fromCodePoint(0x1F37A)),//:beer: Beer Mug
            new EmojiEntry(R.mipmap.emoji_0x1f382, EmojiCodePoints.fromCodePoint(0x1F382)),//:birthday: Birthday Cake
            new EmojiEntry(R.mipmap.emoji_0x1f3e0, EmojiCodePoints.fromCodePoint(0x1F3E0)),//:house: House Building
            new EmojiEntry(R.mipmap.emoji_0x1f697, EmojiCodePoints.fromCodePoint(0x1F697)),//:car: Car
            new EmojiEntry(R.mipmap.emoji_0x1f559, EmojiCodePoints.fromCodePoint(0x1F559)),//:clock10: Clock Face Ten Oclock
    };
}
