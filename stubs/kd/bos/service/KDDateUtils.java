// Stand-in.
package kd.bos.service;

import java.time.*;
import java.util.Date;

public class KDDateUtils {
    public static Date today() { return Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()); }

    public static Date addMonths(Date date, int months) {
        return Date.from(date.toInstant().atZone(ZoneId.systemDefault()).plusMonths(months).toInstant());
    }
}
