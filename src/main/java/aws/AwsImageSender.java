/*
 * Uploads a local file to an S3 bucket and returns its public URL, or an empty string if any step
 * throws. The shorter overload only picks the bucket and delegates to the longer one, which builds
 * the object key from today's date, the vin and the title. Keys come from AWSSecretsManager and go
 * through getAWSCredentials. The client settings come from getClientConfiguration. The upload
 * blocks the calling thread.
 */
package aws;

import android.os.StrictMode;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.Utility.Global_Urls;
import com.telvotia.mfc_dealer.encrypt.AWSSecretsManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class AwsImageSender {

    private static final String TAG = "AwsImageSender";

    /**
     * The English locale keeps the month part a three-letter English abbreviation such as "Jan",
     * whatever the device locale.
     */
    private static final SimpleDateFormat YYYY_MMM_DD_FORMAT = new SimpleDateFormat("yyyy_MMM_dd", Locale.ENGLISH);

    public static String getImageUrl(String fileLocation, String vin, String imgTitle) {
        return getImageUrl(Global.lprBucket, fileLocation, vin, imgTitle);
    }

    /** The same, into another of the app's buckets (Global.imageBucket, Global.videoBucket). */
    public static String getImageUrl(final String bucketName, String fileLocation, String vin, String imgTitle) {
        String ImgURL ="";
        try {
            // With "/a/pic.jpg" and title "front" this gives "front.jpg". A path with no dot
            // yields lastIndexOf -1, so the whole path becomes the extension.
            String extension = fileLocation.substring(fileLocation.lastIndexOf(".") + 1);
            String fileName = imgTitle + "." + extension;
            ClientConfiguration clientConfiguration = getClientConfiguration();
            String currentDate = YYYY_MMM_DD_FORMAT.format(Calendar.getInstance().getTime());
            // Splitting on "_" gives exactly three parts, because only the pattern's separators
            // contain underscores.
            String year = currentDate.split("_")[0];
            String month = currentDate.split("_")[1];
            String day = currentDate.split("_")[2];


            // Uploads run on the calling thread, so network access on it is allowed here
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // Gives keys like MFCBusiness/<year>/Jan/05/<vin>/original/front.jpg, so one vin's
            // images group by upload day.
            String keyName = "MFCBusiness/" + year + "/" + month + "/" + day + "/" + vin + "/original/" + fileName;

            AWSSecretsManager Aws = AWSSecretsManager.getInstance();
            String accekey = Aws.get("accessKey");
            String secre = Aws.get("secretKey");

            final AWSCredentials awsCredentials = getAWSCredentials(accekey, secre);
            // The no-argument client is built without clientConfiguration, so the timeouts and
            // retries set below apply only when both keys are present.
            AmazonS3Client s3Client = awsCredentials != null ? new AmazonS3Client(awsCredentials, clientConfiguration) : new AmazonS3Client();

            s3Client.setRegion(Region.getRegion(Regions.US_WEST_2));
            // The server setting points the uploads at the back end's S3 store.
            s3Client.setEndpoint(Global_Urls.server("https://s3.us-west-2.amazonaws.com/").replaceAll("/$", ""));
            Log.i(TAG, " " + Regions.DEFAULT_REGION);
            // The public-read ACL lets the returned URL be fetched without credentials.
            s3Client.putObject(new PutObjectRequest(bucketName, keyName, new File(fileLocation)).withCannedAcl(CannedAccessControlList.PublicRead));
             ImgURL = s3Client.getResourceUrl(bucketName, keyName);
        }catch (Exception e){
            // Every failure ends here, so callers see "" rather than an exception.
            Log.e(TAG, "Exception: "+e.getMessage());
        }
        return ImgURL;

    }



    private static AWSCredentials getAWSCredentials(final String accesskey, final String secretkey) {
        AWSCredentials credentials = null;
        // Both keys must be non-null and non-empty; otherwise null is returned and the caller
        // falls back to a default client.
        if (accesskey != null && !accesskey.isEmpty() && secretkey != null && !secretkey.isEmpty()) {
            credentials = new BasicAWSCredentials(accesskey, secretkey);
        }
        return credentials;
    }

    private static ClientConfiguration getClientConfiguration() {
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // 5 * 60 * 1000 = 300000 ms, a five-minute limit for both connecting and socket reads.
        clientConfiguration.setConnectionTimeout(5 * 60 * 1000);
        clientConfiguration.setMaxErrorRetry(10);
        clientConfiguration.setSocketTimeout(5 * 60 * 1000);
        clientConfiguration.setMaxConnections(500);
        clientConfiguration.setProtocol(Protocol.HTTPS);
        return clientConfiguration;
    }
}
