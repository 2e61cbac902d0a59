/*
 * Opens app-store pages, a URL, or an email chooser from any Context. Most store methods follow
 * the same two-step pattern: they first try an app-specific URI scheme, and if startActivity
 * throws, typically because no app handles that scheme, they retry with an http page for a
 * browser. FLAG_ACTIVITY_NEW_TASK is added to each launch so the call also works from a
 * non-Activity context. A null context, or null package where one is taken, makes the call a
 * no-op. An exception from the fallback launch is not caught.
 */
package com.selravo.colorblindnesstest.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.selravo.colorblindnesstest.R;

public class UtilInfos {

    /**
     * Chooser title used by contact().
     */
    public static final String INTENT_SHARE = "Share";

    /**
     * Identifier strings for other classes; none is read in this class.
     */
    public static final String RATE_KEY = "rate";
    public static final String OTHERS_KEY = "others";
    public static final String REMOVE_ADS = "remove_ads";
    public static final String ABOUT_KEY = "about";
    public static final String CONTACT_KEY = "contact";

    /**
     * Opens the store details page for pack through the market: scheme, or the web details page if
     * no app takes it.
     */
    public static void launchMarketLink(Context context, String pack) {
        if (context != null && pack != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pack));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pack));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * InlinedApi is suppressed because FLAG_INCLUDE_STOPPED_PACKAGES is only added behind the SDK
     * check below.
     */
    @SuppressLint("InlinedApi")
    public static void launchSamsungLink(Context context, String pack) {
        if (context != null && pack != null) {
            try {
                // Sets no action, only data. Resolution then relies on the URI scheme and on the
                // flags below.
                Intent intent = new Intent();
                intent.setData(Uri.parse("samsungapps://ProductDetail/" + pack));
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                // FLAG_INCLUDE_STOPPED_PACKAGES exists from API level 12 (HONEYCOMB_MR1), so older
                // devices get only CLEAR_TOP and NEW_TASK.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    flags = flags | Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                }
                intent.addFlags(flags);
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + pack));
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    flags = flags | Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                }
                intent.addFlags(flags);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Same scheme-then-web pattern, using the sam: scheme.
     */
    public static void launchSlideme(Context context, String pack) {
        if (context != null && pack != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sam://details?bundleId=BUNDLE_ID"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://slideme.org/application/world-cup-2014"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Same scheme-then-web pattern, using the amzn: scheme with pack as the p parameter.
     */
    public static void launchAmazon(Context context, String pack) {
        if (context != null && pack != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + pack));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + pack));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens a store app search through the market: scheme, falling back to the web search page.
     */
    public static void searchMarketLink(Context context) {
        if (context != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=Jane+Doe&c=apps"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=Jane+Doe&c=apps"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Seller-page variant of launchSamsungLink, with the same flags and API-level check.
     */
    @SuppressLint("InlinedApi")
    public static void searchSamsungLink(Context context) {
        if (context != null) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse("samsungapps://SellerDetail/SELLER_ID"));
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    flags = flags | Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                }
                intent.addFlags(flags);
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("http://www.samsungapps.com/appquery/sellerProductList.as?SellerID=SELLER_ID"));
                int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    flags = flags | Intent.FLAG_INCLUDE_STOPPED_PACKAGES;
                }
                intent.addFlags(flags);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Publisher search through the sam: scheme, falling back to a web page.
     */
    public static void searchSlideme(Context context) {
        if (context != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sam://search?q=pub:janedoe"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://slideme.org/user/janedoe"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Search through the amzn: scheme, falling back to a web page; this URI contains a space.
     */
    public static void searchAmazon(Context context) {
        if (context != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?s=Jane Doe"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?s=Jane Doe"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Blank or whitespace-only URLs are ignored. There is no fallback, so if no app can open the
     * URL, the startActivity exception reaches the caller.
     */
    public static void launchUrl(Context context, String url) {
        if (context != null && url != null && !"".equals(url.trim())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * context has no null check here and must be non-null. The recipient and subject come from
     * string resources.
     */
    public static void contact(Context context) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.email)});
        i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_subject));
        // Wraps the send intent in a chooser so the user picks the mail app each time. NEW_TASK
        // goes on the chooser because the chooser is what gets launched.
        Intent in = Intent.createChooser(i, INTENT_SHARE);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(in);
    }
}
