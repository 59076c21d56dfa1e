/*
 * Holds app-wide string constants: two endpoint prefixes and a set of colon-joined encoded strings
 * named by style or category; nothing here is computed at runtime.
 */
package com.valtetec.photoframe.gardenphoto.model;

public class Constant {
    public static final String DISNEY="";
    /**
     * Each encoded constant is two Base64-style segments joined by one colon, so the parts can be
     * separated by splitting on that colon, since Base64 text never contains one; every constant
     * here shares the same second segment.
     */
    public static final String ROBOT="fGcTBL0PiMKcqC5oI9vZLRYZUzI8SDodl2w+JETSYtAoBo3Ydn7ba9x/0FsYaIAr32zgpxkx5UyUYif06jfsBvGmXiKx3zbl11lm2qPvmMO6YVthmfFSo/s4iBPpQDpd8RbLcTlGOos8EpKp5lz+1Q==:ZmVkY2JhOTg3NjU0MzIxMA==";
    public static final String COLORFUL="0BOy0I35GoaommrU+nfD+6qy9vJtPbvlG+IhPubJyhjHW28rXdh7pWaMdbk/nJCaOpJNHErR17gDaBvC01Aky+a+I43Rd99pF2E3cI1b81ZgSgzEAJAbvbzZnRTaUp7gOwlCA9ZV5EY0e2f/wn4RV6Xw3J3Emne/S4YZna9C0hA=:ZmVkY2JhOTg3NjU0MzIxMA==";
    public static final String ANIME="tPc9XRAp7SfVpGsack+nH53hA5ni5BQzKlQMOunHI43tNleYWT7mye3HNlBNaB6iA3glmwX4tQ+Qow/iXtVk9Q==:ZmVkY2JhOTg3NjU0MzIxMA==";
    /**
     * Holds exactly the same text as ANIME, so the two constants compare equal.
     */
    public static final String FANTASY="tPc9XRAp7SfVpGsack+nH53hA5ni5BQzKlQMOunHI43tNleYWT7mye3HNlBNaB6iA3glmwX4tQ+Qow/iXtVk9Q==:ZmVkY2JhOTg3NjU0MzIxMA==";
    public static final String CYBERPUNK="1/NEFbfyv+KyPZZKpMSvYRl7pYFFBkuIc8KLTSP68uBUWhvtZ5obtP4++UfRyr1UwOfJakrurvsMtFq3xRw26TKeBsPvDuKd7DWFz6a8s1DESa6n/FITx2Aw15WSvir5IlV4LbvDB9XcbKVwJUoPDaJ9oB6fxFu7J5TF0t9UAsA=:ZmVkY2JhOTg3NjU0MzIxMA==";
    public static final String REAL="tPc9XRAp7SfVpGsack+nH6OUDsYrfNC7OlwsR0MoyK1QdoXdhxNqNBNz5Attf3sA+MK8DTlRZNj37Ex/9xiRaA==:ZmVkY2JhOTg3NjU0MzIxMA==";
    public static final String CARTOON="tPc9XRAp7SfVpGsack+nH53hA5ni5BQzKlQMOunHI43tNleYWT7mye3HNlBNaB6iqu8C5/spb5TEPfOJcx3t1/HxxX5Hmn5HNkf33lb7iqw9laX0UJWcJjGW5/bGPPPi:ZmVkY2JhOTg3NjU0MzIxMA==";
    /**
     * Ends with a query parameter name and '=', so a prompt value is appended directly; text with
     * spaces or symbols needs URL encoding before it is appended.
     */
    public static final String URL="https://api.example/AIG/new.php?prompt=";
    /**
     * Likewise ends with 'id=', so an identifier is appended straight after it.
     */
    public static final String URL2="https://api.example/AIG/get.php?id=";
    /**
     * The CIPHER_ constants use the same colon-joined layout as the style constants above.
     */
    public static final String CIPHER_A="Zl+QHA1FTa2Owq62GbFnMThlFVZRPEIl1jRD3odVBzcX2xXQtrmSDI0eFNQbrXI5:ZmVkY2JhOTg3NjU0MzIxMA==";
    public static final String CIPHER_CT="Zl+QHA1FTa2Owq62GbFnMa1geqQcrCjLzHqUZA3UErYE9m94vunywB0iVmzfnKyO:ZmVkY2JhOTg3NjU0MzIxMA==";
    public static final String CIPHER_D="Zl+QHA1FTa2Owq62GbFnMXwDpik8C3G3R/yYvmIcMiatyIuLJFNAKh2XWcFdcwRU:ZmVkY2JhOTg3NjU0MzIxMA==";
    public static final String CIPHER_F="Zl+QHA1FTa2Owq62GbFnMZHvgqptCpwHmU/5gG84AltZCi0zA2o4M484zku46PBf:ZmVkY2JhOTg3NjU0MzIxMA==";
    public static final String CIPHER_R="Zl+QHA1FTa2Owq62GbFnMQIrUFPpcUpA6qFdfcsWvSBPzwGnNBRGdHmmPqbLT8IC:ZmVkY2JhOTg3NjU0MzIxMA==";


}
