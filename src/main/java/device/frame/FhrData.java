package device.frame;

/**
 * One sample of the fetal monitor: fetal heart rates (fhr1, fhr2), contraction (toco), fetal
 * movement (afm) and their flags, signal quality and battery. The monitoring services read the
 * first names; FhrBean reads the same values under its own names (rate, rate2, tocoValue,
 * signal, battValue, isRate, isRate2), which the constructor fills alike.
 */
public class FhrData {
    public int fhr1;
    public int fhr2;
    public int toco;
    public int afm;
    public int sign;
    public int afmFlag;
    public int batt;
    public int isFhr1;
    public int isFhr2;
    public int isToco;
    public int isAfm;
    /** Set (not 0) when the mother marked a fetal movement. */
    public byte fmFlag;
    /** Set (not 0) when the contraction value was reset to zero. */
    public byte tocoFlag;

    public int rate;
    public int rate2;
    public int tocoValue;
    public int signal;
    public int battValue;
    public int isRate;
    public int isRate2;

    public FhrData() {
    }

    public FhrData(int fhr1, int fhr2, int toco, int afm, int sign, int afmFlag, int batt,
                   int isFhr1, int isFhr2, int isToco, int isAfm, byte fmFlag, byte tocoFlag) {
        this.fhr1 = this.rate = fhr1;
        this.fhr2 = this.rate2 = fhr2;
        this.toco = this.tocoValue = toco;
        this.afm = afm;
        this.sign = this.signal = sign;
        this.afmFlag = afmFlag;
        this.batt = this.battValue = batt;
        this.isFhr1 = this.isRate = isFhr1;
        this.isFhr2 = this.isRate2 = isFhr2;
        this.isToco = isToco;
        this.isAfm = isAfm;
        this.fmFlag = fmFlag;
        this.tocoFlag = tocoFlag;
    }
}
