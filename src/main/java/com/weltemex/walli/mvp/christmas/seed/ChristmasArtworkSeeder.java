/*
 * Seeds the local store with a fixed catalogue of holiday artworks when a new season key is seen,
 * or whenever the holiday table is found empty. One shared instance exposes seedArtworks, which
 * first reads a boolean stored under a season key in private preferences. The first time that key
 * is missing, the method records it and asks the repository to drop the holiday table. It then
 * asks the repository whether that table is empty and, only if so, builds 59 ChristmasArtwork
 * objects in eight artist blocks with consecutive ids 1 to 59, and passes the whole list to the
 * repository in one save call. The preference flag and the repository table are the only state
 * involved. The drop comes before the emptiness check, so a new season's list replaces the old one
 * within the same call.
 */
package com.weltemex.walli.mvp.christmas.seed;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.mvp.christmas.models.ChristmasArtwork;

import java.util.ArrayList;

/**
 * Holds no state besides the shared instance, so the outcome of each seedArtworks call depends
 * only on the preference flag and on what the repository table holds.
 */
public class ChristmasArtworkSeeder {
    /**
     * Stays null until the first getInstance call creates the object; later calls return that same
     * object.
     */
    private static ChristmasArtworkSeeder instance;

    /**
     * Private, so outside code can only obtain the object through getInstance.
     */
    private ChristmasArtworkSeeder() {
    }

    /**
     * Constructs the object on the first call only and returns the stored reference afterwards, so
     * every caller reaches seedArtworks through the same instance.
     */
    public static ChristmasArtworkSeeder getInstance() {
        if (instance == null) {
            instance = new ChristmasArtworkSeeder();
        }
        return instance;
    }


    /**
     * Runs in two phases whose order matters: the season check may drop the holiday table, and the
     * emptiness check after it then sees that drop and rebuilds the list in the same call. Nothing
     * is returned; the effects are the preference flag and the table contents. Calling it again
     * after a seed has left rows in the table does nothing, because the flag is set and the table
     * is not empty.
     */
    public void seedArtworks() {

        // Season key in the preferences file. getBoolean defaults to false for a key that was
        // never written, so changing this literal makes every install drop the holiday table once
        // more on its next call and reseed it with the list below.
        final String key = "christmas_2017";

        // Takes its context from the application object rather than from a caller, so the method
        // needs no arguments; MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences prefs = WalliApp.getInstance().getSharedPreferences("Walli", Context.MODE_PRIVATE);
        // Reads as false both on a first run and on any install that has not yet seen this key,
        // and that false value triggers the one-time drop below.
        boolean isInitializedForCurrentChristmas = prefs.getBoolean(key, false);

        // Clear the stored artworks once so this season's list gets seeded fresh
        if (!isInitializedForCurrentChristmas) {
            // Written with commit, which blocks until the value is stored, and before the drop is
            // requested; the boolean that commit returns is not checked. From then on this branch
            // is skipped for this key, whatever the table holds.
            prefs.edit().putBoolean(key, true).commit();
            // Removes the previous rows so that the emptiness check on the next statement passes
            // and the fresh list is saved; without this drop, an old table that still has rows
            // would suppress seeding entirely.
            ArtworkRepository.getInstance().dropChristmasTable();
        }

        // The only gate for building the list. It also reseeds when the flag is already set but
        // the table has been emptied some other way, and it does nothing when any rows exist, even
        // if they come from an older list.
        if (ArtworkRepository.getInstance().isChristmasEmpty()) {
            // Filled completely before any write, so the repository receives every entry in one
            // saveChristmasArtworks call, in the order the adds appear below.
            ArrayList<ChristmasArtwork> mChristmasModelsList = new ArrayList<>();

            // Running id passed as each entry's first argument; it starts at 1 and is incremented
            // after every add, so the ids are consecutive with no gaps. The last entry gets 59,
            // and i ends at 60, which nothing reads.
            int i = 1;

            // Used only for the fourth block's avatar: every use appends the same size suffix,
            // which produces one identical avatar address for all seven of that block's entries.
            String walliUrlPrefix = "http://thumbs.example/files/thumbs/8/0/5/805025b713d23d2366fa46521a81ea299f6ccf94/kimhana__";

            // Argument layout shared by every entry below: id, a per-block integer, true, the
            // avatar URL, two thumbnail URLs, the title, the display string, the block number
            // counting 1 to 8 in code order, the full-size asset URL with spaces already written
            // as %20 in some blocks, and true. The per-block integers run 9, 8, 10, 3, 1, 4, 11,
            // 12 across the blocks, so they are independent of the block number. This first block
            // holds six entries with ids 1 to 6, per-block value 9 and block number 1, and repeats
            // the avatar URL inline in each call.
            mChristmasModelsList.add(new ChristmasArtwork(i, 9, true, "http://thumbs.example/files/thumbs/4/1/3/41309356894ba2715796c0ebdd80df635fe38d9f/nightowl42_profile-pic__80_0.jpg", "http://thumbs.example/files/thumbs/2/2/0/220bceb696aa287910aaf62951cde7470a8a5436/Gift-Bae-1.jpg", "http://thumbs.example/files/thumbs/b/4/2/b42f578c5a694b00280e1bc616d4006397821ae9/Gift-Bae-2.jpg", "Gift Bae", "nightowl42", 1, "https://assets.example/Christmas_Assets/Nightowl42/Gift%20Bae%20(1).jpg", true));
            // Each add is followed by its own increment, so ids follow position rather than
            // belonging to a particular artwork: adding or removing an entry together with its
            // increment shifts the id of every later entry by one.
            i++;
            mChristmasModelsList.add(new ChristmasArtwork(i, 9, true, "http://thumbs.example/files/thumbs/4/1/3/41309356894ba2715796c0ebdd80df635fe38d9f/nightowl42_profile-pic__80_0.jpg", "http://thumbs.example/files/thumbs/1/e/3/1e36810348220a1173269189767b5f5da9311f2f/Santa-Dunk-1.jpg", "http://thumbs.example/files/thumbs/4/8/f/48f45b8efb3b0c1a838863e76d93ae74773d5d7f/Santa-Dunk-2.jpg", "Santa Dunk", "nightowl42", 1, "https://assets.example/Christmas_Assets/Nightowl42/Santa%20Dunk%20(1).jpg", true));
            i++;
            mChristmasModelsList.add(new ChristmasArtwork(i, 9, true, "http://thumbs.example/files/thumbs/4/1/3/41309356894ba2715796c0ebdd80df635fe38d9f/nightowl42_profile-pic__80_0.jpg", "http://thumbs.example/files/thumbs/6/c/2/6c229bbd953f4c3d53510b708a8fb042c32e7223/Robot-Santa-Claus-1.jpg", "http://thumbs.example/files/thumbs/2/6/2/262f5858a57b67abc24275f4d7aa62b7ae5a63d6/Robot-Santa-Claus-2.jpg", "Robot Santa Claus", "nightowl42", 1, "https://assets.example/Christmas_Assets/Nightowl42/Robot%20Santa%20Claus%20(1).jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 9, true, "http://thumbs.example/files/thumbs/4/1/3/41309356894ba2715796c0ebdd80df635fe38d9f/nightowl42_profile-pic__80_0.jpg", "http://thumbs.example/files/thumbs/0/5/d/05d50bcb97c21fea5bbbb92a646f306644d25189/Santa-Skateboarding-1.jpg", "http://thumbs.example/files/thumbs/e/1/5/e15b050c6d2283a0feeef76926a008d81e8bd188/Santa-Skateboarding-2.jpg", "Santa skateboarding", "nightowl42", 1, "https://assets.example/Christmas_Assets/Nightowl42/Santa%20Skateboarding%20(1).jpg", true));
            i++;
            mChristmasModelsList.add(new ChristmasArtwork(i, 9, true, "http://thumbs.example/files/thumbs/4/1/3/41309356894ba2715796c0ebdd80df635fe38d9f/nightowl42_profile-pic__80_0.jpg", "http://thumbs.example/files/thumbs/c/7/a/c7a0523747f6df2d2d57d0ab6de3e9e6c39db9a4/Zombie-Santa-Claus-1.jpg", "http://thumbs.example/files/thumbs/4/d/2/4d25d1c1ac8b830668ff55b42af0abfa8c68e26d/Zombie-Santa-Claus-72.jpg", "Zombie Santa Claus", "nightowl42", 1, "https://assets.example/Christmas_Assets/Nightowl42/Zombie%20Santa%20Claus%20(1).jpg", true));
            i++;
            mChristmasModelsList.add(new ChristmasArtwork(i, 9, true, "http://thumbs.example/files/thumbs/4/1/3/41309356894ba2715796c0ebdd80df635fe38d9f/nightowl42_profile-pic__80_0.jpg", "http://thumbs.example/files/thumbs/0/0/1/0012305292d672c43c2815e5fd879f71135346f0/Ho-Ho-Hodor-1.jpg", "http://thumbs.example/files/thumbs/e/9/a/e9a676011c3f1615904bbd7715f3c3cff81944d0/Ho-Ho-Hodor-2.jpg", "Ho Ho Hodor", "nightowl42", 1, "https://assets.example/Christmas_Assets/Nightowl42/Ho%20Ho%20Hodor%20(1).jpg", true));
            i++;

            // Avatar URL for the second block, held in a local so that its eight entries share one
            // literal; this block uses per-block value 8 and block number 2.
            String secondArtistAvatarUrl = "http://thumbs.example/files/thumbs/8/2/2/822ff5ddeb153397aa3cdfb539182e2b1157f818/artist_miatorres-1__80_0.jpg";

            // The first entry after the six above, so it receives id 7; this block runs from id 7
            // to id 14.
            mChristmasModelsList.add(new ChristmasArtwork(i, 8, true, secondArtistAvatarUrl, "http://thumbs.example/files/thumbs/3/d/0/3d0199ce08836559cbeffd1a88cb0357040203f3/the-christmas-star_v02bm.jpg", "http://thumbs.example/files/thumbs/8/a/1/8a10f22b13187b3ceade1f45d832d4a379c3e7b2/the-christmas-star_v01bm.jpg", "The Christmas star", "Mia Torres", 2, "https://assets.example/Christmas_Assets/MiaTorres/the-christmas-star_v02bm.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 8, true, secondArtistAvatarUrl, "http://thumbs.example/files/thumbs/7/b/5/7b5de635ec1ddb4478615dcda8719d75655117bb/christmas-lights_v02bm.jpg", "http://thumbs.example/files/thumbs/6/5/5/6550f6e918fdff8ca02a7f6dc91e37b6afb4b742/christmas-light_v01bm.jpg", "Christmas lights", "Mia Torres", 2, "https://assets.example/Christmas_Assets/MiaTorres/christmas-lights_v02bm.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 8, true, secondArtistAvatarUrl, "http://thumbs.example/files/thumbs/f/2/b/f2b929e4b4beaf6c69650fe534bac666522e4f81/snowball-atack_v02bm.png", "http://thumbs.example/files/thumbs/e/9/e/e9e3e69c03bcf9c5bfa967c9905000b84e8c2ae3/snowball-atack_v01bm.png", "Snowball attack!", "Mia Torres", 2, "https://assets.example/Christmas_Assets/MiaTorres/snowball-atack!_v02bm.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 8, true, secondArtistAvatarUrl, "http://thumbs.example/files/thumbs/5/1/9/5195673e6ff9af99a784594d4331576c0be1e462/where-is-my-gift_v02bm.jpg", "http://thumbs.example/files/thumbs/8/a/f/8af2d66b86910bf130ba4acb630476cb8b718db2/where-is-my-gift_v01bm.jpg", "Where is my gift?", "Mia Torres", 2, "https://assets.example/Christmas_Assets/MiaTorres/where-is-my-gift_v02bm.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 8, true, secondArtistAvatarUrl, "http://thumbs.example/files/thumbs/3/c/3/3c3f33aa0a990b801c8e6636bf19b11e1049e8ac/christmas-girl_v02bm.png", "http://thumbs.example/files/thumbs/1/a/b/1ab9b0cd6f2fa05befffff30b6c1b6a3f31784af/christmas-girl_v01bm.png", "Christmas girl", "Mia Torres", 2, "https://assets.example/Christmas_Assets/MiaTorres/christmas-girl_v02bm.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 8, true, secondArtistAvatarUrl, "http://thumbs.example/files/thumbs/1/9/e/19e41e89d3251275b4ef28210d580ab8556559a2/Let_s-go-We-have-work-to-do_v02bm.png", "http://thumbs.example/files/thumbs/7/0/2/7020bd6cceba0257393ddee3a40102d4ac267133/Let_s-go-We-have-work-to-do_v01bm.png", "We have work to do", "Mia Torres", 2, "https://assets.example/Christmas_Assets/MiaTorres/Let_s-go!-We-have-work-to-do_v02bm.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 8, true, secondArtistAvatarUrl, "http://thumbs.example/files/thumbs/3/1/5/315c9f7ccad52ec300e8e1923996c7b27c700764/christmas-sloth_v02bm.png", "http://thumbs.example/files/thumbs/2/f/9/2f967fa70e96962041efc92cb62440717b25c458/christmas-sloth_v01bm.png", "Christmas sloth", "Mia Torres", 2, "https://assets.example/Christmas_Assets/MiaTorres/christmas-sloth_v02bm.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 8, true, secondArtistAvatarUrl, "http://thumbs.example/files/thumbs/0/6/7/06760d3a442f4ec3ec14d1cf706da11bf42e1142/happy-holidays_v02bm.jpg", "http://thumbs.example/files/thumbs/f/9/9/f99bd03b46b290b2cdb24298791a19867f0eae5d/happy-holidays_v01bm.jpg", "Happy Holidays", "Mia Torres", 2, "https://assets.example/Christmas_Assets/MiaTorres/happy-holidays_v02bm.jpg", true));
            i++;
            // Shared avatar for the third block, whose eight entries take ids 15 to 22 with
            // per-block value 10 and block number 3.
            String thirdArtistAvatarUrl = "http://thumbs.example/files/thumbs/d/9/0/d90352c8fa646cbc380bc7027eb9a31a34e0b7e7/LeoMartins__80_0.JPG";

            // In this block the two thumbnail URLs often end in the same file name but differ in
            // their directory path, so each is a separate address even when the names match.
            mChristmasModelsList.add(new ChristmasArtwork(i, 10, true, thirdArtistAvatarUrl, "http://thumbs.example/files/thumbs/2/6/f/26fd4dbd8223f40e10bf3259de5b3dae70a7669b/Polar-Xmas-Eggnog.jpg", "http://thumbs.example/files/thumbs/2/7/1/2713e463e8182d59cfe62e534ba3112af8768e63/Polar-Xmas-Eggnog.jpg", "Polar Christmas eggnog", "Leo Martins", 3, "https://assets.example/Christmas_Assets/LeoMartins/Polar-Xmas-Eggnog.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 10, true, thirdArtistAvatarUrl, "http://thumbs.example/files/thumbs/a/c/0/ac0e39fda67fa71bf8ef12124d0852024c4d6a1c/Xmas-Panda-2.jpg", "http://thumbs.example/files/thumbs/d/f/d/dfdaea9f4d21388c09953e9b90feb0ef6c20d76f/Xmas-Panda-2.jpg", "Christmas panda", "Leo Martins", 3, "https://assets.example/Christmas_Assets/LeoMartins/Xmas-Panda.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 10, true, thirdArtistAvatarUrl, "http://thumbs.example/files/thumbs/2/a/1/2a1867c01429dde1c774781be1b42457a74ac347/Xmas-Miracle.jpg", "http://thumbs.example/files/thumbs/d/c/2/dc215a31d34a619995eb572bcb1f6c56adf4007e/Xmas-Miracle-2.jpg", "Christmas miracle", "Leo Martins", 3, "https://assets.example/Christmas_Assets/LeoMartins/Xmas-Miracle.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 10, true, thirdArtistAvatarUrl, "http://thumbs.example/files/thumbs/e/5/b/e5b3f5c278a353b28c14b298beb0a9bb70a8f0ba/Winter-Night.jpg", "http://thumbs.example/files/thumbs/d/f/3/df34a5f35c37cac6ed0e69ed194a5a56b6732634/Winter-Night.jpg", "Winter night", "Leo Martins", 3, "https://assets.example/Christmas_Assets/LeoMartins/Winter-Night.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 10, true, thirdArtistAvatarUrl, "http://thumbs.example/files/thumbs/a/4/2/a42d9e711ddaf4c31ad283477a8fe2fca7123067/Santas-Gang.jpg", "http://thumbs.example/files/thumbs/f/3/8/f38b9db3ea3693224fec51a67706642c71946fac/Santas-Gang.jpg", "Santa's gang", "Leo Martins", 3, "https://assets.example/Christmas_Assets/LeoMartins/Santa's-Gang.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 10, true, thirdArtistAvatarUrl, "http://thumbs.example/files/thumbs/8/f/7/8f7b87a3e7d24987eb7342e4b0eca02fc9c85b3f/Merry-Xmas-Cat.jpg", "http://thumbs.example/files/thumbs/d/8/c/d8c0770e2223b7fdefcf89679d8be67c2fa831a3/Merry-Xmas-Cat.jpg", "Merry Christmas cat", "Leo Martins", 3, "https://assets.example/Christmas_Assets/LeoMartins/Merry-Xmas-Cat.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 10, true, thirdArtistAvatarUrl, "http://thumbs.example/files/thumbs/a/e/4/ae4356ead334f80290a879ca75ffbda12152871a/xmas-games.jpg", "http://thumbs.example/files/thumbs/5/b/6/5b6517b2a6f00ef6c2c98c9871cd006d312a9937/Xmas-Games.jpg", "Christmas games", "Leo Martins", 3, "https://assets.example/Christmas_Assets/LeoMartins/xmas-games.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 10, true, thirdArtistAvatarUrl, "http://thumbs.example/files/thumbs/4/4/1/441c3844707b5281483952ede1378e2c2cfbb7f8/Cats-For-Everybody.jpg", "http://thumbs.example/files/thumbs/b/b/8/bb88a70379e0944eeefddf0c803af7fca858e254/Cats-For-Everybody.jpg", "Cats for everybody", "Leo Martins", 3, "https://assets.example/Christmas_Assets/LeoMartins/Cats-For-Everybody.jpg", true));
            i++;


            // Fourth block: seven entries with ids 23 to 29, per-block value 3 and block number 4;
            // the avatar is rebuilt by concatenation in each call and yields the same string every
            // time.
            mChristmasModelsList.add(new ChristmasArtwork(i, 3, true, walliUrlPrefix + "80_0.jpg", "http://thumbs.example/files/thumbs/0/0/c/00c6d090ea408ad351829be47b17820c46f2cb90/christmas_factory.jpg", "http://thumbs.example/files/thumbs/d/9/8/d98c285682495b28e7ee0ed1eb9bb9e9484cdd70/christmas_factory.jpg", "Christmas factory", "Kim Hana", 4, "https://assets.example/Christmas_Assets/KimHana/christmas_factory.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 3, true, walliUrlPrefix + "80_0.jpg", "http://thumbs.example/files/thumbs/3/0/3/3033604ddb5018eb026adb4f5b764c1c361b7f07/christmas_tree.jpg", "http://thumbs.example/files/thumbs/c/1/e/c1e0e2a017fcd2d6b930ff143131d893cd93170e/christmas_tree.jpg", "Christmas tree", "Kim Hana", 4, "https://assets.example/Christmas_Assets/KimHana/christmas_tree.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 3, true, walliUrlPrefix + "80_0.jpg", "http://thumbs.example/files/thumbs/8/7/e/87e258ac830f34dde18d79680a76c12bbcc7807b/white_winter.jpg", "http://thumbs.example/files/thumbs/6/b/7/6b76c406efb98fbf4f8b6148e29620049ced66c6/white_winter.jpg", "White winter", "Kim Hana", 4, "https://assets.example/Christmas_Assets/KimHana/white_winter.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 3, true, walliUrlPrefix + "80_0.jpg", "http://thumbs.example/files/thumbs/4/3/8/43842a220029dda6603b870806eef8ee5f7e1a10/santaclaus_is_coming_to_town.jpg", "http://thumbs.example/files/thumbs/b/a/4/ba4803757fad9ab170f09b42a2a6776210c5269e/santaclaus_is_coming_to_town.jpg", "Santa Claus is coming to town", "Kim Hana", 4, "https://assets.example/Christmas_Assets/KimHana/santaclaus_is_coming_to_town.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 3, true, walliUrlPrefix + "80_0.jpg", "http://thumbs.example/files/thumbs/6/2/a/62a16425b6c931a499ca1a75609f7378f5205659/christmas_town.jpg", "http://thumbs.example/files/thumbs/3/f/4/3f49adceb6015f9f4ddf50b672c5989ea48f9a6f/christmas_town.jpg", "Christmas town", "Kim Hana", 4, "https://assets.example/Christmas_Assets/KimHana/christmas_town.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 3, true, walliUrlPrefix + "80_0.jpg", "http://thumbs.example/files/thumbs/a/d/2/ad272ee672caf06c1a02513d28cf670f801f5982/snow_city.jpg", "http://thumbs.example/files/thumbs/3/0/5/305c1864504728aee7a378fb95d5143457c26336/snow_city.jpg", "Snow city", "Kim Hana", 4, "https://assets.example/Christmas_Assets/KimHana/snow_city.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 3, true, walliUrlPrefix + "80_0.jpg", "http://thumbs.example/files/thumbs/8/7/0/8701aaab5243ed83a7a575f4c665066dc57708b2/starry_night.jpg", "http://thumbs.example/files/thumbs/8/7/5/8750a66994457868d9d1e9916826eeda2e068bd6/starry_night.jpg", "Starry night", "Kim Hana", 4, "https://assets.example/Christmas_Assets/KimHana/starry_night.jpg", true));
            i++;


            // Fifth block: eight entries with ids 30 to 37, per-block value 1 and block number 5;
            // the avatar literal is repeated inline instead of being held in a local.
            mChristmasModelsList.add(new ChristmasArtwork(i, 1, true, "http://thumbs.example/files/thumbs/6/2/1/621f710ba616c2e36b760c1352b4acb833d50f95/PeterNovak__80_0.jpg", "http://thumbs.example/files/thumbs/5/f/b/5fbabf514dc1165b30468e60c02f8160c6ce938b/xmas_panda.jpg", "http://thumbs.example/files/thumbs/e/d/3/ed395e3f4618936f306af2d1692a924e7f4a9f5c/xmas_panda.jpg", "Xmas panda", "Peter Novak", 5, "https://assets.example/Christmas_Assets/PeterNovak/xmas_panda.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 1, true, "http://thumbs.example/files/thumbs/6/2/1/621f710ba616c2e36b760c1352b4acb833d50f95/PeterNovak__80_0.jpg", "http://thumbs.example/files/thumbs/0/7/3/073fbe12be86233c2e593712dbf9c3aea450b43c/xmas_is_coming.jpg", "http://thumbs.example/files/thumbs/a/6/7/a67a3e4dc2324a3efb9533b1d5f8e5267288e377/xmas_is_coming.jpg", "Xmas is coming", "Peter Novak", 5, "https://assets.example/Christmas_Assets/PeterNovak/xmas_is_coming.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 1, true, "http://thumbs.example/files/thumbs/6/2/1/621f710ba616c2e36b760c1352b4acb833d50f95/PeterNovak__80_0.jpg", "http://thumbs.example/files/thumbs/6/2/1/621f36b58c5818c9ca827cb6dfe7280925f892d9/winter_is_here.jpg", "http://thumbs.example/files/thumbs/2/0/0/20058907c75ccedf51593dbdfb6ec81973cbc6de/winter_is_here.jpg", "Winter is here", "Peter Novak", 5, "https://assets.example/Christmas_Assets/PeterNovak/winter_is_here.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 1, true, "http://thumbs.example/files/thumbs/6/2/1/621f710ba616c2e36b760c1352b4acb833d50f95/PeterNovak__80_0.jpg", "http://thumbs.example/files/thumbs/8/c/9/8c94911769c4811051d9442ec3d766c8d15d64b6/snow_tiger.jpg", "http://thumbs.example/files/thumbs/1/5/0/150d5b12570c3625c915a6678e1d45af04c5c7bc/snow_tiger_tab.jpg", "Snow tiger", "Peter Novak", 5, "https://assets.example/Christmas_Assets/PeterNovak/snow_tiger.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 1, true, "http://thumbs.example/files/thumbs/6/2/1/621f710ba616c2e36b760c1352b4acb833d50f95/PeterNovak__80_0.jpg", "http://thumbs.example/files/thumbs/6/4/b/64b2a5ed5c7ae7cd43ea5c4ee4548ad3092b06fd/santa_panda.jpg", "http://thumbs.example/files/thumbs/1/f/b/1fb1e0cd13ce6bfdd9430fdcc6dc061682c25bec/santa_panda.jpg", "Santa panda", "Peter Novak", 5, "https://assets.example/Christmas_Assets/PeterNovak/santa_panda.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 1, true, "http://thumbs.example/files/thumbs/6/2/1/621f710ba616c2e36b760c1352b4acb833d50f95/PeterNovak__80_0.jpg", "http://thumbs.example/files/thumbs/5/b/d/5bd8a63ca9ed78d294bfb9b82d30b082fba133c1/santa_lion.jpg", "http://thumbs.example/files/thumbs/2/e/9/2e9032e64b52fb0168e6204022935e1a1bc21453/santa_lion.jpg", "Santa lion", "Peter Novak", 5, "https://assets.example/Christmas_Assets/PeterNovak/santa_lion.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 1, true, "http://thumbs.example/files/thumbs/6/2/1/621f710ba616c2e36b760c1352b4acb833d50f95/PeterNovak__80_0.jpg", "http://thumbs.example/files/thumbs/3/8/c/38c38024c182c8b40a3ebb8d65114958139bbb09/winter_is_boring.jpg", "http://thumbs.example/files/thumbs/1/0/d/10d1337e5ea72dae9bada9506fd311545110b6f2/winter_is_boring.jpg", "Winter is boring", "Peter Novak", 5, "https://assets.example/Christmas_Assets/PeterNovak/winter_is_boring.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 1, true, "http://thumbs.example/files/thumbs/6/2/1/621f710ba616c2e36b760c1352b4acb833d50f95/PeterNovak__80_0.jpg", "http://thumbs.example/files/thumbs/e/c/f/ecf1ad82be4994cfe4ddf7a94d649bba4f0dc275/its_winter_bitch.jpg", "http://thumbs.example/files/thumbs/4/a/b/4ab225506a0d7a43d14f70aa58cf4bd53662f2ce/its_winter_bitch.jpg", "It's winter bitch", "Peter Novak", 5, "https://assets.example/Christmas_Assets/PeterNovak/its_winter_bitch.jpg", true));
            i++;


            // Sixth and largest block: ten entries with ids 38 to 47, per-block value 4 and block
            // number 6.
            mChristmasModelsList.add(new ChristmasArtwork(i, 4, true, "http://thumbs.example/files/thumbs/3/c/a/3ca0824d5eab768e01d1aab9f75a62257303cc19/Sara_Bianchi__80_0.jpg", "http://thumbs.example/files/thumbs/6/8/0/68038b8b54b8f46128c057afcabfde60b543e950/reindeer.jpg", "http://thumbs.example/files/thumbs/d/d/1/dd1d08d70f2476706652bc1f0ecebe669aecd5eb/reindeer.jpg", "Reindeer", "Sara Bianchi", 6, "https://assets.example/Christmas_Assets/SaraBianchi/reindeer.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 4, true, "http://thumbs.example/files/thumbs/3/c/a/3ca0824d5eab768e01d1aab9f75a62257303cc19/Sara_Bianchi__80_0.jpg", "http://thumbs.example/files/thumbs/4/6/4/46440c274fa337b2f1619322be1654bdc713774d/santa.jpg", "http://thumbs.example/files/thumbs/a/4/d/a4d3613c767efb9ce275b774b24917061d2ebb94/santa.jpg", "Santa", "Sara Bianchi", 6, "https://assets.example/Christmas_Assets/SaraBianchi/santa.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 4, true, "http://thumbs.example/files/thumbs/3/c/a/3ca0824d5eab768e01d1aab9f75a62257303cc19/Sara_Bianchi__80_0.jpg", "http://thumbs.example/files/thumbs/3/2/f/32ff5439ec6f72ae6d2dd0e37f5d4fe187f44887/snowman.jpg", "http://thumbs.example/files/thumbs/a/7/d/a7d6b4804c513a1b7bf5d63f1d65ee37ea919dc2/snowman.jpg", "Snowman", "Sara Bianchi", 6, "https://assets.example/Christmas_Assets/SaraBianchi/snowman.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 4, true, "http://thumbs.example/files/thumbs/3/c/a/3ca0824d5eab768e01d1aab9f75a62257303cc19/Sara_Bianchi__80_0.jpg", "http://thumbs.example/files/thumbs/b/6/7/b6702a591923c64974a9663e36beb1a926af59a2/gingerbread.jpg", "http://thumbs.example/files/thumbs/6/e/6/6e60de19ec82b880092335985a552a4062013795/gingerbread.jpg", "Gingerbread", "Sara Bianchi", 6, "https://assets.example/Christmas_Assets/SaraBianchi/gingerbread.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 4, true, "http://thumbs.example/files/thumbs/3/c/a/3ca0824d5eab768e01d1aab9f75a62257303cc19/Sara_Bianchi__80_0.jpg", "http://thumbs.example/files/thumbs/9/c/c/9cc4e29543b5879f4875d3ae24a867145f66ef05/elf.jpg", "http://thumbs.example/files/thumbs/b/f/6/bf6e9116bd6bc7a65b9666a845dc9d6c9a9aac8b/elf.jpg", "Elf", "Sara Bianchi", 6, "https://assets.example/Christmas_Assets/SaraBianchi/elf.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 4, true, "http://thumbs.example/files/thumbs/3/c/a/3ca0824d5eab768e01d1aab9f75a62257303cc19/Sara_Bianchi__80_0.jpg", "http://thumbs.example/files/thumbs/b/2/9/b29972747ea37ace632c0dbd65dfb9a5efcad6f5/tree.jpg", "http://thumbs.example/files/thumbs/1/0/1/10167bec53d383e83d5f4fc9b4d5bacc8799e040/tree.jpg", "Tree", "Sara Bianchi", 6, "https://assets.example/Christmas_Assets/SaraBianchi/tree.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 4, true, "http://thumbs.example/files/thumbs/3/c/a/3ca0824d5eab768e01d1aab9f75a62257303cc19/Sara_Bianchi__80_0.jpg", "http://thumbs.example/files/thumbs/e/e/b/eeb1b37ab5edff56415fdbafb00c1f0e1d429052/candy.jpg", "http://thumbs.example/files/thumbs/4/3/3/4334c7509b869dc0f3f66e6c743f8125afb5dbf8/candy.jpg", "Candy", "Sara Bianchi", 6, "https://assets.example/Christmas_Assets/SaraBianchi/candy.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 4, true, "http://thumbs.example/files/thumbs/3/c/a/3ca0824d5eab768e01d1aab9f75a62257303cc19/Sara_Bianchi__80_0.jpg", "http://thumbs.example/files/thumbs/c/3/a/c3a419ea3b12682ac3dad7489df4aec946f28505/balls.jpg", "http://thumbs.example/files/thumbs/5/5/1/55194ddb139c7c25b85b3fe20d3c576f91d682b1/balls.jpg", "Balls", "Sara Bianchi", 6, "https://assets.example/Christmas_Assets/SaraBianchi/balls.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 4, true, "http://thumbs.example/files/thumbs/3/c/a/3ca0824d5eab768e01d1aab9f75a62257303cc19/Sara_Bianchi__80_0.jpg", "http://thumbs.example/files/thumbs/3/5/6/35614dab559f58e938d5a12f3dd7d5e37a77cd4c/present.jpg", "http://thumbs.example/files/thumbs/d/6/3/d63984c51f5f39595e26afc884902033e514cdd4/present.jpg", "Present", "Sara Bianchi", 6, "https://assets.example/Christmas_Assets/SaraBianchi/present.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 4, true, "http://thumbs.example/files/thumbs/3/c/a/3ca0824d5eab768e01d1aab9f75a62257303cc19/Sara_Bianchi__80_0.jpg", "http://thumbs.example/files/thumbs/e/b/e/ebe1d7d139213e65b8240ec14fb0f283c3fcef2f/wreath.jpg", "http://thumbs.example/files/thumbs/1/b/0/1b0ae0440d1daf58364d0bef08bb21e28d6227f9/wreath.jpg", "Wreath", "Sara Bianchi", 6, "https://assets.example/Christmas_Assets/SaraBianchi/wreath.jpg", true));
            i++;

            // Seventh block: six entries with ids 48 to 53, per-block value 11 and block number 7;
            // its display string carries a suffix after the name, and its asset paths write spaces
            // as %20.
            mChristmasModelsList.add(new ChristmasArtwork(i, 11, true, "http://thumbs.example/files/thumbs/0/c/9/0c9c74da5dcdc8aa87204baf6092ae6c02972e03/Profile-pic__80_0.jpg", "http://thumbs.example/files/thumbs/6/a/6/6a6f3552a8ab87cc058f3986468fe02b7b2b17f2/Routine-Xmas-version.jpg", "http://thumbs.example/files/thumbs/a/8/a/a8a271c686c49dbfbdc3d836d6160ddc25367f21/Routine-Xmas-version.jpg", "Routine", "Diego Ramos - drstudio", 7, "https://assets.example/Christmas_Assets/DiegoRamos/Routine%20(Xmas%20version).jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 11, true, "http://thumbs.example/files/thumbs/0/c/9/0c9c74da5dcdc8aa87204baf6092ae6c02972e03/Profile-pic__80_0.jpg", "http://thumbs.example/files/thumbs/0/3/7/037b3c28d19afecf8dc76684c19bf23a71cbf0dc/Guitar-solo.jpg", "http://thumbs.example/files/thumbs/4/5/2/452ce02922c514fe9c0330ed1a6e927f0ca9bd40/Guitar-solo.jpg", "Guitar solo", "Diego Ramos - drstudio", 7, "https://assets.example/Christmas_Assets/DiegoRamos/Guitar%20solo.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 11, true, "http://thumbs.example/files/thumbs/0/c/9/0c9c74da5dcdc8aa87204baf6092ae6c02972e03/Profile-pic__80_0.jpg", "http://thumbs.example/files/thumbs/0/5/9/05990e1617b8326f82a6ee1403645b0c81447a08/Something-is-wrong-here.jpg", "http://thumbs.example/files/thumbs/0/1/e/01e1a9b8d002651fc04fc01cdd5dd93b8ebb06d0/Something-is-wrong-here.jpg", "Something is wrong here", "Diego Ramos - drstudio", 7, "https://assets.example/Christmas_Assets/DiegoRamos/Something%20is%20wrong%20here.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 11, true, "http://thumbs.example/files/thumbs/0/c/9/0c9c74da5dcdc8aa87204baf6092ae6c02972e03/Profile-pic__80_0.jpg", "http://thumbs.example/files/thumbs/7/7/2/77284cf0b8c4681b315e8417fd6e2dbb9ba48c8f/Perfect-balance.jpg", "http://thumbs.example/files/thumbs/7/6/8/76889e8fce8978e4f299588c5351844a3f8c6a57/Perfect-balance.jpg", "Perfect balance", "Diego Ramos - drstudio", 7, "https://assets.example/Christmas_Assets/DiegoRamos/Perfect%20balance.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 11, true, "http://thumbs.example/files/thumbs/0/c/9/0c9c74da5dcdc8aa87204baf6092ae6c02972e03/Profile-pic__80_0.jpg", "http://thumbs.example/files/thumbs/e/6/b/e6b284758b2ea3dcb0b5de3a7a821ad63371321f/Christmas-gift.jpg", "http://thumbs.example/files/thumbs/8/f/3/8f3c5b3376ffd1389aadcef4eeb24a811dd6ad18/Christmas-gift.jpg", "Christmas gift", "Diego Ramos - drstudio", 7, "https://assets.example/Christmas_Assets/DiegoRamos/Christmas%20gift.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 11, true, "http://thumbs.example/files/thumbs/0/c/9/0c9c74da5dcdc8aa87204baf6092ae6c02972e03/Profile-pic__80_0.jpg", "http://thumbs.example/files/thumbs/b/3/0/b3018c57365c3f33b1e68ff3a079eebe951bfbbb/Cookie-diet.jpg", "http://thumbs.example/files/thumbs/a/4/0/a406031778fb413847b209511d7bbc7df80c4fa3/Cookie-diet.jpg", "Cookie diet", "Diego Ramos - drstudio", 7, "https://assets.example/Christmas_Assets/DiegoRamos/Cookie%20diet.jpg", true));
            i++;


            // Despite the name, this holds a complete avatar URL that is passed unchanged, not a
            // prefix joined with anything.
            String urlPrefix = "http://thumbs.example/files/thumbs/2/0/e/20e72f3e2c10f086cb2931a454280d96dbac9c76/profile-pic__80_0.jpg";
            // Eighth and last block: six entries with ids 54 to 59, per-block value 12 and block
            // number 8.
            mChristmasModelsList.add(new ChristmasArtwork(i, 12, true, urlPrefix, "http://thumbs.example/files/thumbs/8/3/e/83ed846156304de50885af708757f9f3c8fb5735/walli-xmas-island-christmas-01.jpg", "http://thumbs.example/files/thumbs/5/8/0/580c3395866e9a4a9ca4df9978edd26efbe49605/walli-xmas-island-christmas-02.jpg", "Island Christmas", "Owen Harper", 8, "https://assets.example/Christmas_Assets/OwenHarper/walli-xmas-island-christmas-01.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 12, true, urlPrefix, "http://thumbs.example/files/thumbs/b/6/4/b641d908324760d5c4cd7f9411b6be9c7db4bb2e/walli-xmas-Yoda-01.jpg", "http://thumbs.example/files/thumbs/7/3/4/734c2211fd4b5c155c9e721feebf0a5cd8609bcd/walli-xmas-Yoda-02.jpg", "A Merry Christmas from Yoda", "Owen Harper", 8, "https://assets.example/Christmas_Assets/OwenHarper/walli-xmas-Yoda-01.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 12, true, urlPrefix, "http://thumbs.example/files/thumbs/0/0/7/007743818b79238d8147a7f05315924c623c3d4c/steve-zissou-xmas-walli-01.jpg", "http://thumbs.example/files/thumbs/9/2/4/9240aa1d071bc7adacf733cfcf909e9fa1b7517e/steve-zissou-xmas-walli-02.jpg", "Zissou - Steve", "Owen Harper", 8, "https://assets.example/Christmas_Assets/OwenHarper/steve-zissou-xmas-walli-01.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 12, true, urlPrefix, "http://thumbs.example/files/thumbs/0/e/e/0eeb44f000f77c8b5d8b64eb243098777ba041b7/walli-xmas-let-it-snow-scarface-01.jpg", "http://thumbs.example/files/thumbs/b/9/2/b92006946d0a82d46b4618a4a091c22690880a50/walli-xmas-let-it-snow-scarface-02.jpg", "Scarface - Let it snow", "Owen Harper", 8, "https://assets.example/Christmas_Assets/OwenHarper/walli-xmas-let-it-snow-scarface-01.jpg", true));
            i++;

            mChristmasModelsList.add(new ChristmasArtwork(i, 12, true, urlPrefix, "http://thumbs.example/files/thumbs/d/7/5/d75c14d6fb0718b0583ac5fa25138af69c92788d/walli-xmas-David-01.jpg", "http://thumbs.example/files/thumbs/7/e/f/7ef636aded7b059298d454f135039ae13185b34b/walli-xmas-David-02.jpg", "David Christmas", "Owen Harper", 8, "https://assets.example/Christmas_Assets/OwenHarper/walli-xmas-David-01.jpg", true));
            i++;

            // Final entry, id 59; the increment after it moves i to 60, which is never used.
            mChristmasModelsList.add(new ChristmasArtwork(i, 12, true, urlPrefix, "http://thumbs.example/files/thumbs/f/a/9/fa9fc0b18fbcc77ec31629b7d210b666c43d3ae3/black-panther-xmas-walli-01.jpg", "http://thumbs.example/files/thumbs/8/e/3/8e3731091aa6d3198cb238a0aedf7ad4741d29a4/black-panther-xmas-walli-02.jpg", "Black Panther Christmas", "Owen Harper", 8, "https://assets.example/Christmas_Assets/OwenHarper/black-panther-xmas-walli-01.jpg", true));
            i++;


            // The only write of the 59 entries. It runs only inside the emptiness branch, so a
            // save that leaves the table empty is repeated on the next call, while a save that
            // leaves any rows prevents further seeding until the table is empty again.
            ArtworkRepository.getInstance().saveChristmasArtworks(mChristmasModelsList);
        }
    }
}
