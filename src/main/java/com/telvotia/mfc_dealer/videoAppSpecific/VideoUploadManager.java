package com.telvotia.mfc_dealer.videoAppSpecific;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.telvotia.mfc_dealer.Activity.VideoActivity;
import com.telvotia.mfc_dealer.Fragment.Abstracttest;
import com.telvotia.mfc_dealer.Model.videoUrlReq;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Global;

import java.util.List;

import aws.AwsImageSender;

/**
 * Uploads the stocks' recorded videos that wait for it, in the background, one run at a time:
 * each goes to S3 (with the access VideoActivity fetched), is marked uploaded with its link, and
 * its URL is set on the stock through the open VideoActivity. A failed upload stays pending for
 * the next run.
 */
public class VideoUploadManager extends Abstracttest {

    private static final Object RUN = new Object();

    @Override
    public void uploadAllPendingMedia() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            synchronized (RUN) {
                super.uploadAllPendingMedia();
            }
        });
    }

    @Override
    protected List<String> getAllLeadsForPendingMediaUpload() {
        return dbAdapter.getPendingVideoLeads();
    }

    @Override
    protected void uploadMediaForSpecificLead(String stockId) {
        String url = AwsImageSender.getImageUrl(Global.videoBucket, dbAdapter.getVideoLocalPath(stockId), stockId, "video");
        if (url.isEmpty()) return;
        dbForDML.setVideoUploaded(stockId, url);
        videoUrlReq request = new videoUrlReq();
        request.setDealerCode(CommonMethods.getstringvaluefromkey(null, "dealer_code"));
        request.setVideoUrl(url);
        request.setStockId(stockId);
        request.setIsNonMFC("false");
        request.setUserId(CommonMethods.getstringvaluefromkey(null, "user_id"));
        request.setUploadedFrom("mobile-android");
        request.setUploadedLoc("unknown");
        new Handler(Looper.getMainLooper()).post(() ->
                ((VideoActivity) VideoActivity.act).sendVideoUrl(VideoActivity.videoActivityContext, request, "update"));
    }
}
