/*
 * Singleton bridge to a native library, loaded when the class is first initialized. Callers push
 * sensor readings (acceleration, pressure, magnetic field, gyro) into native methods and read
 * computed results back through getData, getDataAltimeter and isPhoneInHand. Poses given to
 * receivePose are passed on to whatever listener is set in the public field.
 */
package es.zaltaren.sdk.v1.nat;

public class NativePedometer {
    private final static String TAG= "NativePedometer";
    private static final NativePedometer INSTANCE = new NativePedometer();
    public PoseListener listener;
    // parameters

    public static char modeOn = '1';
    public static char modeOff = '0';


    static {
        // Runs during class initialization, so any use of getInstance loads the library first; if
        // the library is missing, class initialization fails with an error.
        System.loadLibrary("androidPodometro");
    }

    private NativePedometer(){
    }


    public static NativePedometer getInstance(){
        return INSTANCE;
    }


    public void receivePose(float[] data){
        // Reads the field once into a local, so another thread setting it to null between the
        // check and the call can't cause a NullPointerException.
        PoseListener listener = this.listener;
        if (listener != null) {
            // The array needs at least three elements; a shorter one throws
            // ArrayIndexOutOfBoundsException.
            listener.onPose(data[0], data[1], data[2]);
        }
    }

    public native long newAltimeter();
    public native long newPedometer(boolean traceFile);
    public native long newPedometer(boolean deadReckoning, char tracefile);
    public native void stopDeadReckoning();

    public native void setMotionMode(char mode);

    public native float[] getDataAltimeter();
    public native void sendAcc(float[] data, float acurracy);
    public native void sendPressure(long time,float pressure, float temp);
    public native void sendMagneticField(float[] data, int distorsion, float ejeX);
    public native void sendGyro(float[] data, float ejeX);
    public native void initDeadReckoning();
    public native float[] getData();
    public native void setServerPose(float x, float y, float z);
    public native boolean isPhoneInHand();

    public interface PoseListener {
        void onPose(float x, float y, float z);
    }



}
