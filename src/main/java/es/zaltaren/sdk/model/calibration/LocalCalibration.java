/*
 * Describes a calibration stored as a file whose name encodes floor, timestamp and building. The
 * File constructor parses an existing name; the other constructors build a name from parts and
 * leave file null until createFile points it at a .calib file in a directory. getSize needs file
 * set, while isSaved tolerates null. equals and hashCode compare file, filename, floor and
 * timestamp, not buildingIdentifier.
 */
package es.zaltaren.sdk.model.calibration;

import es.zaltaren.sdk.ZaltarenSdk;
import es.zaltaren.sdk.calibration.internal.points.CalibrationPointsLoader;
import es.zaltaren.sdk.model.location.CartesianCoordinate;
import es.zaltaren.sdk.utils.date.DateFormatter;

import java.io.File;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class LocalCalibration {

    private File file;
    private String filename;
    private int floorId;
    private String buildingIdentifier;
    private Date timestamp;

    /**
     * Expects a name like "-2-a-b-c-d-e-f-id-9_B7.calib", giving floor -2, six date fields a..f
     * and building B7. No '_', or a last part without exactly one dot, gives building "-1". Fewer
     * than seven dash fields or a non-numeric floor throws at runtime.
     */
    public LocalCalibration(File file) {
        this.file = file;
        this.filename = file.getName();

        String name2;
        String[] splitFile = filename.split("_");
        if (splitFile.length >= 2) {
            String[] split = splitFile[splitFile.length - 1].split("\\.");

            if (split.length == 2)
                buildingIdentifier = split[0];
            else
                buildingIdentifier = "-1";

            name2 = splitFile[0];
        } else {
            name2 = filename;
            buildingIdentifier = "-1";
        }

        // Splitting "-2-..." on '-' would yield an empty first field, so the sign is stripped and
        // re-added when parsing the floor.
        boolean negativeFloor = name2.startsWith("-");
        String[] parseFileName = (negativeFloor ? name2.substring(1) : name2).split("-");
        floorId = Integer.parseInt((negativeFloor ? "-" : "") + parseFileName[0]);
        // Rejoins the six fields after the floor with dashes for DateFormatter.parse; later fields
        // such as identifier and device id are ignored.
        String dateString = String.format("%s-%s-%s-%s-%s-%s", parseFileName[1], parseFileName[2], parseFileName[3],
                parseFileName[4], parseFileName[5], parseFileName[6]);

        try {
            timestamp = DateFormatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a new calibration with a specific identifier associated to building and floor, and a
     * timestamp
     *
     * @param identifier         identifier included in the file name
     * @param buildingIdentifier building identifier
     * @param floorLevel         floor id
     * @param timestamp          {@link Date} timestamp
     */
    @Deprecated
    public LocalCalibration(String identifier, String buildingIdentifier, int floorLevel, Date timestamp){
        this(identifier, buildingIdentifier, floorLevel, timestamp, ZaltarenSdk.getDeviceID());
    }

    /**
     * Builds a new calibration with a specific identifier associated to building and floor, and a
     * timestamp
     *
     * @param identifier         identifier included in the file name
     * @param buildingIdentifier building identifier
     * @param floorLevel         floor id
     * @param timestamp          {@link Date} timestamp
     * @param deviceId           device identifier included in the file name
     */
    public LocalCalibration(String identifier, String buildingIdentifier, int floorLevel, Date timestamp, long deviceId) {

        this.buildingIdentifier = buildingIdentifier;
        this.floorId = floorLevel;
        this.timestamp = timestamp;

        // Builds floor-timestamp-identifier-deviceId, replaces spaces with dashes and appends "_"
        // plus the building, the shape the File constructor splits back apart; e.g. floor 3,
        // identifier "x", device 42 gives "3-<date>-x-42_<building>".
        StringBuilder builder = new StringBuilder();
        builder.append(floorLevel).append("-").append(DateFormatter.format(timestamp)).append("-")
                .append(identifier).append("-").append(deviceId);
        builder.trimToSize();
        filename = builder.toString().replace(" ", "-");
        filename = filename + "_" + buildingIdentifier;

    }

    /**
     * Only sets the path; nothing is written to disk here.
     */
    public void createFile(File dir) {
        file = new File(dir, filename + ".calib");
    }

    /**
     * Throws NullPointerException while file is still null (neither the File constructor nor
     * createFile has run); a missing file gives 0.
     */
    public long getSize() {
        return file.length();
    }

    public boolean isSaved() {
        return file != null && file.exists();
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return filename;
    }

    public String getBuildingIdentifier() {
        return buildingIdentifier;
    }

    public int getFloorId() {
        return floorId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public List<CartesianCoordinate> gtPoints() {
        return CalibrationPointsLoader.loadPoints(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalCalibration that = (LocalCalibration) o;

        if (floorId != that.floorId) return false;
        if (file != null ? !file.equals(that.file) : that.file != null) return false;
        if (filename != null ? !filename.equals(that.filename) : that.filename != null)
            return false;
        return timestamp != null ? timestamp.equals(that.timestamp) : that.timestamp == null;

    }

    @Override
    public int hashCode() {
        int result = file != null ? file.hashCode() : 0;
        result = 31 * result + (filename != null ? filename.hashCode() : 0);
        result = 31 * result + floorId;
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        return result;
    }
}
