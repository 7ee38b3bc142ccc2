/*
 * Serializable code and label pair for an economic motive, filled through public fields and
 * printed by toString.
 */
package app.transfer.model;

import java.io.Serializable;

/**
 * Economic motive
 */
public class EconomicMotive implements Serializable {

    public String code;
    public String libelle;

    @Override
    public String toString() {
        return "MotifEconomique{" +
                "code='" + code + '\'' +
                ", libelle='" + libelle + '\'' +
                '}';
    }
}
