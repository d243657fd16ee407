package com.zenvifen.shop.activities;

/**
 * Stream observer whose callbacks all do nothing, so emitted strings and errors are dropped.
 */
class LiveStreamingObserver implements f.b.h_2<String> {
    final LiveStreamingActivity activity;

    LiveStreamingObserver(LiveStreamingActivity liveStreamingActivity) {
        this.activity = liveStreamingActivity;
    }

    public void onComplete() {
    }

    public void onError(Throwable th) {
    }

    public void onNext(String str) {
    }

    public void onSubscribe(f.b.b.b_2 disposable) {
    }
}
