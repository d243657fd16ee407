/*
 * RxJava observer of String values tied to a LiveStreamingActivity; every callback is empty, so
 * emitted values, errors, completion and the subscription's Disposable are all ignored.
 */
package com.zenvifen.shop.activities;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LiveStreamingObserver implements Observer<String> {
    final LiveStreamingActivity activity;

    LiveStreamingObserver(LiveStreamingActivity liveStreamingActivity) {
        this.activity = liveStreamingActivity;
    }

    public void onComplete() {
    }

    public void onError(Throwable th) {
    }

    public void onNext(String value) {
    }

    public void onSubscribe(Disposable disposable) {
    }
}
