package com.daldenix.postfeed;

/**
 * Callback of the feed like and comment calls of DALDENIXFeedManager.
 */
public interface FeedListener {

    // The like/unlike call finished; status tells whether it succeeded
    public void likeUnLikeSucess(boolean status);

    // The comment call finished; status tells whether it succeeded
    public void commentSucess(boolean status);

    // The call failed
    public void feedError();

}
