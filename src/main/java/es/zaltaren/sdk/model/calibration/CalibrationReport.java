/*
 * Carries the outcome of a calibration run, either as six measurement counts or as a single error
 * code, and passes it across Android Parcel boundaries. The count constructor leaves errorCode
 * null, and the error constructor leaves every count at its default of zero. isValidCalibration
 * combines both. writeToParcel and the Parcel constructor must keep the same field order, with the
 * enum stored as its ordinal or -1.
 */
package es.zaltaren.sdk.model.calibration;

import android.os.Parcel;
import android.os.Parcelable;

import es.zaltaren.sdk.calibration.CalibrationManager;

public class CalibrationReport implements Parcelable {

    private float distanceMeters;
    private int points;
    private int numWifiAps;
    private int numBeacons;
    private int numUniqueWifiAps;
    private int numUniqueBeacons;

    /**
     * Null means no error; only the single-argument constructor or a parcel carrying a
     * non-negative code sets it.
     */
    private CalibrationManager.Code errorCode;

    public static final Creator<CalibrationReport> CREATOR = new Creator<CalibrationReport>() {
        @Override
        public CalibrationReport createFromParcel(Parcel parcel) {
            return new CalibrationReport(parcel);
        }

        @Override
        public CalibrationReport[] newArray(int i) {
            return new CalibrationReport[i];
        }
    };

    public CalibrationReport(float distanceMeters, int points, int numWifiAps, int numBeacons,
                             int numUniqueWifiAps, int numUniqueBeacons) {
        this.distanceMeters = distanceMeters;
        this.points = points;
        this.numWifiAps = numWifiAps;
        this.numBeacons = numBeacons;
        this.numUniqueWifiAps = numUniqueWifiAps;
        this.numUniqueBeacons = numUniqueBeacons;
    }

    public CalibrationReport(Parcel parcel) {
        this.distanceMeters = parcel.readFloat();
        this.points = parcel.readInt();
        this.numWifiAps = parcel.readInt();
        this.numBeacons = parcel.readInt();
        this.numUniqueWifiAps = parcel.readInt();
        this.numUniqueBeacons = parcel.readInt();

        // An ordinal indexes Code.values(), so reordering the Code constants changes which
        // constant a stored value maps back to.
        int orCode = parcel.readInt();
        if(orCode==-1){
            errorCode=null;
        }else{
            errorCode  = CalibrationManager.Code.values()[orCode];
        }
    }

    public CalibrationReport(CalibrationManager.Code errorCode) {
        this.errorCode = errorCode;
    }

    public float getDistanceMeters() {
        return distanceMeters;
    }

    public int getPoints() {
        return points;
    }

    public int getNumWifiAps() {
        return numWifiAps;
    }

    public int getNumBeacons() {
        return numBeacons;
    }

    public int getNumUniqueWifiAps() {
        return numUniqueWifiAps;
    }

    public int getNumUniqueBeacons() {
        return numUniqueBeacons;
    }

    public CalibrationManager.Code getErrorCode() {
        return errorCode;
    }

    /**
     * Needs no error, at least one point and one unique Wi-Fi AP or beacon; e.g. points 5 with 0
     * unique APs and 2 unique beacons passes, and an error report always fails.
     */
    public boolean isValidCalibration(){
        return getErrorCode()==null && getPoints()>0 && (getNumUniqueWifiAps()>0||getNumUniqueBeacons()>0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(this.distanceMeters);
        parcel.writeInt(this.points);
        parcel.writeInt(this.numWifiAps);
        parcel.writeInt(this.numBeacons);
        parcel.writeInt(this.numUniqueWifiAps);
        parcel.writeInt(this.numUniqueBeacons);
        // -1 lets the reader restore null instead of indexing values().
        int orCode = -1;
        if(errorCode!=null) {
            orCode = this.errorCode.ordinal();
        }
        parcel.writeInt(orCode);


    }

}
