/*
 * Holds one plate-scan record as public string fields with usable defaults. The getters split the
 * combined DateTime text and convert the coordinate strings through DfcGlobalFunctions. fromXML
 * builds an instance by walking a DOM tree from PlateUpload to InfoCar to Record and copying each
 * recognised child element into the matching field. The same record shape is written to JSON by
 * DataJsonSerializer and to and from the ScanPlatesDB table.
 */
package com.midavex.mcsidekicksdk.data;

import android.util.Log;

import com.midavex.mcsidekicksdk.utilities.DfcGlobalFunctions;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ScanMultiInfo {
    /**
     * Stores the ordinal of InsertDBType rather than the enum, so the default ScanPlates is 0, and
     * ScanPlatesDB reads it back with getInt.
     */
    public int Type = VEnum.InsertDBType.ScanPlates.ordinal();
    /**
     * Every new instance gets a fresh id from createGUID; fromXML and ScanPlatesDB.getRecord
     * overwrite it when they have a stored value.
     */
    public String EventID = DfcGlobalFunctions.createGUID();
    public String DateTime = "";
    public String PlateImage = "";
    public String CarImage = "";
    /**
     * Coordinates are kept as text and only turned into numbers by getLatitude and getLongitude.
     */
    public String Longitude = "0.000000";
    public String Latitude = "0.000000";
    public String OutputValue = "";
    public String SelectedData="";

    public String getDate() {
        String date = "";
        try {
            // DateTime is read as "date time" split on a space, and the first token is the date;
            // an empty DateTime still yields one empty token, and a null DateTime throws inside
            // the try, so "" is returned.
            String arr_date[] = DateTime.split(" ");
            if (arr_date.length > 0) {
                date = DfcGlobalFunctions.ChangeDate(arr_date[0]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    public String getTime() {
        String time = "";
        try {
            String arr_time[] = DateTime.split(" ");
            if (arr_time.length > 0) {
                // The guard allows a single token, but this reads index 1; when DateTime has no
                // space, the ArrayIndexOutOfBoundsException is caught and an empty string is
                // returned.
                time = DfcGlobalFunctions.ChangeTime(arr_time[1]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return time;
    }

    public String getAddress() {
        // No lookup is done; the constant text is returned for every record.
        return "N/A";
    }

    public double getLatitude() {
        return DfcGlobalFunctions.atod(Latitude);
    }

    public double getLongitude() {
        return DfcGlobalFunctions.atod(Longitude);
    }

    /**
     * Returns a new instance, never null; fields whose tags are absent keep their defaults, and if
     * several Record elements appear, later ones overwrite earlier values on the same object.
     * Parser, SAX and IO errors are only printed, so a bad document still yields a default or
     * partly filled record.
     */
    public static ScanMultiInfo fromXML(String xmlString){
        ScanMultiInfo scanMultiInfo = new ScanMultiInfo();

        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // Keep DTDs and external entities out of the parse
            try {
                dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(xmlString));
            // The whole XML string is parsed in memory from a StringReader.
            Document doc = dBuilder.parse(is);

            // This tag match is case-sensitive and finds PlateUpload at any depth, while the inner
            // tags below are trimmed and compared ignoring case.
            NodeList nList = doc.getElementsByTagName("PlateUpload");
            for (int d = 0; d < nList.getLength(); d++) {
                Node nNode = nList.item(d);

                if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                    for (Node child = nNode.getFirstChild(); child != null; child = child
                            .getNextSibling()) {
                        // Text and whitespace nodes between elements are skipped at every level.
                        if (child.getNodeType() == Node.ELEMENT_NODE) {
                            String checkTag = child.getNodeName().trim();
                            if (checkTag.compareToIgnoreCase("InfoCar") == 0) {
                                for (Node leaf = child.getFirstChild(); leaf != null; leaf = leaf
                                        .getNextSibling()) {

                                    if (leaf.getNodeType() == Node.ELEMENT_NODE) {
                                        checkTag = leaf.getNodeName().trim();
                                        if (checkTag.compareToIgnoreCase("Record") == 0) {
                                            for (Node leaf2 = leaf
                                                    .getFirstChild(); leaf2 != null; leaf2 = leaf2
                                                    .getNextSibling()) {
                                                if (leaf2.getNodeType() == Node.ELEMENT_NODE) {
                                                    checkTag = leaf2
                                                            .getNodeName().trim();
                                                    // getTextContent joins all nested text, so a field
                                                    // element with child elements gives their
                                                    // concatenated text.
                                                    String dataTag = leaf2.getTextContent()
                                                            .trim();

                                                    if (checkTag.compareToIgnoreCase("EventID") == 0) {
                                                        // Braces are stripped and the id is lowercased, for
                                                        // example "{AB12-CD}" becomes "ab12-cd".
                                                        dataTag = dataTag.replace("{", "");
                                                        dataTag = dataTag.replace("}", "");
                                                        scanMultiInfo.EventID = dataTag.toLowerCase();
                                                    } else if (checkTag.compareToIgnoreCase("CarNumber") == 0) {
                                                        scanMultiInfo.OutputValue = dataTag;
                                                    } else if (checkTag.compareToIgnoreCase("X") == 0) {
                                                        // X is stored as Latitude and Y as Longitude.
                                                        scanMultiInfo.Latitude = dataTag;
                                                    } else if (checkTag.compareToIgnoreCase("Y") == 0) {
                                                        scanMultiInfo.Longitude = dataTag;
                                                    } else if (checkTag.compareToIgnoreCase("Datetime") == 0) {
                                                        scanMultiInfo.DateTime = dataTag;
                                                    } else if (checkTag.compareToIgnoreCase("PlateImage") == 0) {
                                                        scanMultiInfo.PlateImage = dataTag;
                                                    } else if (checkTag.compareToIgnoreCase("CarImage") == 0) {
                                                        scanMultiInfo.CarImage = dataTag;
                                                    } else if (checkTag.compareToIgnoreCase("HeightCharacter") == 0) {
                                                        // HeightCharacter is only logged and is not kept on
                                                        // the record.
                                                        Log.d("MCSideKick_LOG", "HeightCharacter : "+dataTag);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return scanMultiInfo;
    }

}
