package com.belretec.amalanharianmuslim2.model;

// baris tabel Master: bentuknya sama dengan MasterHarian
public class Master extends MasterHarian {
}
