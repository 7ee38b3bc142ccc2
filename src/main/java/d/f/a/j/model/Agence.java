/*
 * Serializable record for one agency: name, address lines, postal code and city, coordinates,
 * phone and fax numbers, type code, manager details, hours and photo references. All fields are
 * public and unchecked. toString lists every field as name='value' pairs, with latitude and
 * longitude unquoted.
 */
package d.f.a.j.model;

import java.io.Serializable;

public class Agence implements Serializable {
    public String name;
    public String address1;
    public String city;
    public String zipCode;
    public double latitude;
    public double longitude;
    public String officeHours;
    /**
     * AgenceAdapter compares this with "A", ignoring case, to decide whether to show the phone
     * number, and it needs the value to be non-null.
     */
    public String type;
    public String telephoneNumber,faxNumber;
    public String agenceId;
    public String branchManagerName;
    public String branchManagerEmail;
    public String address2;
    public String address3;
    public String horaires;
    public String photoTablette, photoSmartPhone;

    @Override
    public String toString() {
        return "Agence{name='" + name + '\'' +
                ", adresse1='" + address1 + '\'' +
                ", agenceId='" + agenceId + '\'' +
                ", type='" + type + '\'' +
                ", photoTablette='" + photoTablette + '\'' +
                ", photoSmartPhone='" + photoSmartPhone + '\'' +
                ", branchManagerName='" + branchManagerName + '\'' +
                ", branchManagerEmail='" + branchManagerEmail + '\'' +
                ", address2='" + address2 + '\'' +
                ", address3='" + address3 + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", city='" + city + '\'' +
                ", telephoneNumber='" + telephoneNumber + '\'' +
                ", faxNumber='" + faxNumber + '\'' +
                ", horaires='" + horaires + '\'' +
                ", officeHours='" + officeHours + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
