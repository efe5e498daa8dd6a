package com.app.daldenix.nvolv.Utils.RandomColorGeneratorBackground;

/**
 * Initials tiles of the leaderboard lists; the adapters only choose the tile shape
 * (builder().rect()).
 */
public class TextDrawable {

    /**
     * Every call returns a new builder; no state is shared.
     */
    public static IShapeBuilder builder() {
        return new IShapeBuilder();
    }

    // Chooses the tile's shape.
    public static class IShapeBuilder {
        /**
         * rect is the only shape offered. Each call returns a new IBuilder.
         */
        public IBuilder rect() {
            return new IBuilder();
        }
    }

    // Makes tiles of the chosen shape.
    public static class IBuilder {
    }
}
