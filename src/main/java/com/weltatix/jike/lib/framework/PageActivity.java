/*
 * Trampoline activity that turns the data URI of its intent into a start of the matching page's
 * activity. It copies the incoming extras into a fresh intent, lets the router set that intent up
 * for the URI, then keeps the pages that match the URI and pass their optional condition. A single
 * match is used directly; among several, the first whose segment count equals the URI's wins.
 * Surplus path segments give an id extra, page extras are copied by type, and the activity
 * finishes at once when nothing matched, otherwise 500 ms after matching.
 */
package com.weltatix.jike.lib.framework;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.weltatix.jike.business.core.router.page.Page;
import com.weltatix.jike.business.core.router.page.Router;
import com.weltatix.jike.core.AppContextHolder;
import com.weltatix.jike.core.AppLog;
import com.weltatix.jike.lib.framework.callback.LifecycleCallback;
import com.weltatix.jike.lib.helper.EmptySubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * desc: 一个中间页 activity，根据 uri 匹配 Page 并跳转
 */

public class PageActivity extends BaseActivity implements LifecycleCallback {
    /**
     * Set once any page passes both filters; decides whether finish() runs immediately at the end
     * of onCreate.
     */
    boolean routed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri == null) {
            // Without a URI there is nothing to route, so the activity closes at once.
            finish();
        } else {
            Router router = AppContextHolder.router();
            Intent intent = new Intent();
            // The caller's extras are carried over so the target page receives them as well.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            router.setup(intent, uri);

            List<Page> matchedPages = new ArrayList<>();
            // Observable.from over a list with no scheduler emits synchronously on subscribe, so
            // matchedPages and routed are filled before the code below reads them.
            Observable.from(router.pages())
                    .filter((Page page) -> page.matches(uri))
                    .filter((Page page) -> page.condition != null ? page.condition.call() : Boolean.valueOf(true))
                    .doOnNext((Page page) -> {
                        matchedPages.add(page);
                        routed = true;
                        // Each matching page schedules its own delayed finish, so the activity
                        // stays up for 500 ms after startActivity.
                        runDelayed(this::finish, 500L);
                    })
                    .subscribe(new EmptySubscriber<>());
            if (!matchedPages.isEmpty()) {
                Page page = null;
                if (matchedPages.size() > 1) {
                    //若匹配到有页面超过一个，选匹配度比较好的直接路由，若没有匹配的，则直接提示错误
                    //匹配度的充分条件是路由的段数与 Page 定义的段数相同
                    for (Page match : matchedPages) {
                        // The first page in router order with an equal count wins; e.g. for
                        // /topic/123, which has 2 segments, a page defined with 2 segments beats
                        // one defined with 1.
                        if (uri.getPathSegments().size() == match.segmentCount) {
                            page = match;
                            break;
                        }
                    }

                } else {
                    //只有一个直接路由
                    page = matchedPages.get(0);
                }

                if (page != null) {
                    // e.g. /user/abc matched by a page defined with 1 segment: 2 > 1, so the id
                    // extra is abc.
                    if (uri.getPathSegments().size() > page.segmentCount) {
                        //段数多于 page 的定义时，最后一段作为 id
                        intent.putExtra("id", uri.getLastPathSegment());
                    }
                    // Only these seven value types are forwarded; values of any other type, or
                    // null, fail every instanceof check and are dropped.
                    for (String key : page.extras.keySet()) {
                        Object value = page.extras.get(key);
                        if (value instanceof Integer) {
                            intent.putExtra(key, (int) value);
                        } else if (value instanceof Long) {
                            intent.putExtra(key, (long) value);
                        } else if (value instanceof Float) {
                            intent.putExtra(key, (float) value);
                        } else if (value instanceof Double) {
                            intent.putExtra(key, (double) value);
                        } else if (value instanceof Boolean) {
                            intent.putExtra(key, (boolean) value);
                        } else if (value instanceof String) {
                            intent.putExtra(key, String.valueOf(value));
                        } else if (value instanceof Parcelable) {
                            intent.putExtra(key, (Parcelable) value);
                        }
                    }
                    // All extras are in place before the target class is set and the activity
                    // started.
                    intent.setClass(this, page.activityClass);
                    startActivity(intent);
                } else {
                    //多个匹配中没有段数相同的页面，打印错误且不处理
                    AppLog.e("wrong page");
                }
            }
            // routed is true whenever any page matched, even when several matched and none had the
            // right segment count; then only the delayed finish closes the activity.
            if (!routed) {
                //没有匹配到页面则直接结束
                finish();
            }
        }
    }
}
