// Stand-in for QREader's listener (see github.nisrulz.qreader.QREader): gets the text of each QR
// code read.
package github.nisrulz.qreader;

public interface QRDataListener {
    void onDetected(String data);
}
