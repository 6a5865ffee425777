/*
 * Maps navigation animation, destination, graph and key names to integer resource ids, grouped
 * into nested holder classes that cannot be instantiated. The anim ids are read from R when the
 * class loads, while the id and string values are fixed literals in this file. The fields are
 * static but not final, so code can reassign them at runtime.
 */
package com.prilano.citynews.feature.navigation;

public final class NavigationResources {

    public static final class anim {
        /**
         * Animation ids come in left and right pairs for entering and exiting. They are read from
         * R: aapt 1 gives resource type 1 to attr, so anim can't keep its numbers.
         */
        public static int enter_from_left = com.prilano.citynews.R.anim.enter_from_left;
        public static int enter_from_right = com.prilano.citynews.R.anim.enter_from_right;
        public static int exit_to_left = com.prilano.citynews.R.anim.exit_to_left;
        public static int exit_to_right = com.prilano.citynews.R.anim.exit_to_right;

        /**
         * The private constructor keeps this holder a namespace only.
         */
        private anim() {
        }
    }

    /**
     * Destination, action and graph ids; the values rise in the same order as the names sort, with
     * uppercase letters sorting before lowercase ones.
     */
    public static final class id {
        public static int action_topStoriesDetailFragment_to_settingsFontFragment = 2131361873;
        public static int audioFragment = 2131361925;
        public static int bookMarkDetailFragment = 2131361944;
        public static int bookmarksFragment = 2131361945;
        public static int moreFragment = 2131362417;
        /**
         * The ten nav_graph ids are consecutive, one apart, from nav_graph_audio to
         * nav_graph_weather.
         */
        public static int nav_graph_audio = 2131362497;
        public static int nav_graph_bookmarks = 2131362498;
        public static int nav_graph_main = 2131362499;
        public static int nav_graph_more = 2131362500;
        public static int nav_graph_settings = 2131362501;
        public static int nav_graph_splash = 2131362502;
        public static int nav_graph_topstories = 2131362503;
        public static int nav_graph_traffic = 2131362504;
        public static int nav_graph_video = 2131362505;
        public static int nav_graph_weather = 2131362506;
        public static int settingsFontFragment = 2131362635;
        public static int settingsFragment = 2131362636;
        public static int topStoriesDetailFragment = 2131362749;
        public static int topStoriesFragment = 2131362750;
        public static int topStoriesSelectionFragment = 2131362753;
        public static int trafficFragment = 2131362755;
        public static int videoFragment = 2131362774;
        public static int weatherFragment = 2131362788;
        public static int welcomeFragment = 2131362791;

        /**
         * Private for the same reason as the anim holder.
         */
        private id() {
        }
    }

    public static final class string {
        /**
         * The six key string ids are consecutive, from key_back_button_visibility to
         * key_weather_visibility.
         */
        public static int key_back_button_visibility = 2132017502;
        public static int key_bookmarks_visibility = 2132017503;
        public static int key_is_full_screen = 2132017504;
        public static int key_settings_button_visibility = 2132017505;
        public static int key_toolbar_visibility = 2132017506;
        public static int key_weather_visibility = 2132017507;

        private string() {
        }
    }

    /**
     * Blocks instantiation of the outer holder as well.
     */
    private NavigationResources() {
    }
}
