package region;

/** Push service regions. */
public enum Region {
    DEFAULT, CHINA, RUSSIA, SINGAPORE, GERMANY
}
